package com.gc.driver;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gc.driver.util.PrefsStore;
import com.gc.server.BackendServer;

/** The app on Robolectric against the backend replacement; each test starts with the seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static BackendServer server;

	/**
	 * Each test gets a fresh server and so starts from the seed data. A test that replaces server
	 * must leave a running one for stopServer.
	 */
	@Before
	public void startServer() throws Exception {
		server = BackendServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (tasks run on real threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each wait gives up after 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// This runs what worker threads have posted to the main looper. It does not advance
			// the fake clock.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives the real worker threads time to finish network calls.
			Thread.sleep(20);
		}
	}

	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static String str(int id) {
		return app().getString(id);
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(app(), cls));
	}

	/** The activity that the given one started last, created as the host would. */
	static Intent started(Activity activity) {
		// This consumes the record. A second call returns the next start, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The state that a successful login of a seeded driver leaves. */
	static void loggedIn(String driverId, String tel) {
		PrefsStore prefs = new PrefsStore(app());
		prefs.putString("driverID", driverId);
		prefs.putString("userName", tel);
		// The login flag key carries the version prefix, matching what logInOpensMain asserts
		// after a real login.
		prefs.putBoolean("1.4.0isLoginSucceed", true);
	}
}
