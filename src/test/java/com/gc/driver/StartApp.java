/*
 * Launches the app twice from the launcher activity resolved through the package manager, with a
 * BackendServer running for the whole run. Each launch follows the chain of activities the app
 * starts on its own and prints each screen's class name and its visible texts.
 */
package com.gc.driver;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gc.server.BackendServer;

/**
 * The start command (README): launches the app as Android does, from the manifest's launcher, against
 * the backend replacement, and prints each screen that the app opens by itself. Launched twice: the
 * first launch of a version and a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The server is stopped in the finally block, so a launch that throws does not leave it
		// running.
		BackendServer server = BackendServer.start();
		try {
			for (int launch = 1; launch <= 2; launch++) {
				System.out.println("== launch " + launch);
				// Limiting the launcher intent to the app's own package makes resolveActivity
				// return the manifest's launcher activity, whose name then becomes the intent's
				// explicit component.
				Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setPackage(RuntimeEnvironment.getApplication().getPackageName());
				String name = RuntimeEnvironment.getApplication().getPackageManager()
						.resolveActivity(intent, 0).activityInfo.name;
				intent.setClassName(RuntimeEnvironment.getApplication(), name);
				// Each pass builds and sets up the activity named by the current intent, lets
				// three seconds of main-looper time run, prints the screen, then moves on to
				// whatever that activity started; a null intent ends the launch.
				while (intent != null) {
					Activity activity = Robolectric.buildActivity(
							Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
							.setup().get();
					// idleFor advances the paused main looper's clock, so tasks posted with delays
					// of up to three seconds run before the screen is read.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
					StringBuilder texts = new StringBuilder();
					collect(activity.getWindow().getDecorView(), texts);
					System.out.println(activity.getClass().getSimpleName() + ":" + texts);
					intent = shadowOf(activity).getNextStartedActivity();
				}
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the view tree depth-first. A view that is not VISIBLE cuts off its whole subtree, and
	 * each non-empty TextView (buttons included) adds " [text]". For example, a visible layout
	 * holding a TextView "A" and a GONE child "B" yields " [A]".
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
