/*
 * Robolectric tests for the entry flows: guide, splash, login, registration and password reset.
 * They run against the BackendServer that AppTest starts before each test. Tests type into views
 * and click, wait on the main looper for toasts, dialogs or started intents, then check both app
 * preferences and the server's driver records. Shared helpers pick photos through the photo
 * dialog, fill the second registration page, wait for the success dialog and read the code
 * button's countdown.
 */
package com.gc.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.gc.driver.service.CheckVersionService;
import com.gc.driver.service.LoginService;
import com.gc.driver.util.PrefsStore;

/** Jobs 1-5: guide, splash, login, register, reset password. */
public class EntryTest extends AppTest {

	/**
	 * A new store on the application context, so assertions read what the app itself wrote.
	 */
	static PrefsStore prefs() {
		return new PrefsStore(app());
	}

	/**
	 * The intent must name a component, as the ones returned by started() do.
	 */
	static String cls(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * Advances the looper clock by ms and runs every main-thread post due in that span; idle(0)
	 * runs only what is due now.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Clicks and waits for the toast (cleared first, so a repeated text is seen anew). */
	static void clickToast(Activity a, int id, String toast) throws Exception {
		ShadowToast.reset();
		click(a, id);
		waitForToast(toast);
	}

	/**
	 * Retries waitFor five times, ignoring timeouts, then once more letting a failure propagate,
	 * so it waits up to about six times 15 seconds, enough for the minute-long code countdown.
	 */
	static void waitLong(Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 5; i++) {
			try {
				waitFor(c);
				return;
			} catch (AssertionError e) {
			}
		}
		waitFor(c);
	}

	static int secs(Activity a) {
		// Keeps only the digits of the code button label, so it assumes the seconds are its only
		// digits; a label with none throws.
		return Integer.parseInt(text(a, R.id.btn_code).replaceAll("\\D", ""));
	}

	static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 20x20 bitmap compressed as JPEG; it only has to decode.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Picks a photo from the gallery through the photo dialog (the head photo goes through the crop). */
	static void pickPhoto(DriverReg1Activity a, int view) {
		click(a, view);
		// Item 1 is the gallery choice, which starts the ACTION_GET_CONTENT request checked below.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// Using the view id in the Uri gives each photo slot its own content Uri.
		Uri uri = Uri.parse("content://media/external/images/media/" + view);
		// Lets the app's content resolver open the picked Uri and read the JPEG bytes.
		shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg()));
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// Only the head photo slot goes through the crop; its result carries a 30x30 bitmap in
		// "data", the extra BitmapUtil.cropImage asks for.
		if (view == R.id.img_upload1) {
			IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
			assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
			shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		}
		// A drawable on the slot shows the result was handled.
		assertNotNull(((ImageView) a.findViewById(view)).getDrawable());
	}

	static void fillReg1(DriverReg1Activity a) throws Exception {
		type(a, R.id.edt_name, "周新");
		type(a, R.id.edt_license, "110101199001011234");
		click(a, R.id.txt_region);
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// Opens the region picker with the very intent the app started for a result, so its result
		// can be routed back.
		final SelectRegionActivity region = open(SelectRegionActivity.class, pick.intent);
		final ListView list = (ListView) region.findViewById(R.id.list_region);
		// The region list loads asynchronously; three entries mean it has arrived.
		waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		assertEquals("北京市", list.getAdapter().getItem(0));
		// The first click replaced the list with cities, whose first is the one asserted; this
		// second click picks it and finishes the picker.
		list.performItemClick(null, 0, 0);
		assertTrue(region.isFinishing());
		// Delivers the picker's result code and intent back as the host would.
		shadowOf(a).receiveResult(pick.intent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		assertEquals("北京市-北京市", text(a, R.id.txt_region));
		pickPhoto(a, R.id.img_upload1);
		pickPhoto(a, R.id.img_upload2);
		pickPhoto(a, R.id.img_upload3);
	}

	static Dialog waitDialog() throws Exception {
		// Waits for a showing dialog that contains txt_ok1, which only the success dialog has.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok1) != null);
		return ShadowDialog.getLatestDialog();
	}

	static Intent reg0Intent(String phone) {
		// Extras DriverReg0Activity passes on: a fixed code, a four-character password and an
		// empty recommender.
		return new Intent(app(), DriverReg1Activity.class).putExtra("phone", phone).putExtra("code", "000000")
				.putExtra("pwd", "1234").putExtra("recom", "");
	}

	@Test
	public void firstLaunchShowsGuideThenSplash() throws Exception {
		// On a fresh install FirstActivity goes to the guide pages.
		assertEquals(FunctionMemoActivity.class.getName(), cls(started(open(FirstActivity.class))));
		FunctionMemoActivity memo = open(FunctionMemoActivity.class);
		ViewPager pager = (ViewPager) memo.findViewById(R.id.guidePages);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(R.drawable.page_indicator_focused, shadowOf(memo.indicators[0].getBackground()).getCreatedFromResId());
		// false skips the smooth scroll; idle(100) lets the page-change callback move the focused
		// indicator.
		pager.setCurrentItem(2, false);
		idle(100);
		assertEquals(R.drawable.page_indicator_focused, shadowOf(memo.indicators[2].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_indicator, shadowOf(memo.indicators[0].getBackground()).getCreatedFromResId());
		// The close button stays disabled until the checkbox is ticked further down.
		assertFalse(memo.findViewById(R.id.bt_close).isEnabled());
		// disclaimer: disagree, then agree
		click(memo, R.id.agmTxt);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((android.widget.TextView) d.findViewById(R.id.txt_disclaimer)).getText().toString().startsWith("免责声明"));
		d.findViewById(R.id.btn_refuse).performClick();
		assertFalse(d.isShowing());
		assertFalse(prefs().getBoolean("isAgree"));
		click(memo, R.id.agmTxt);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
		assertTrue(prefs().getBoolean("isAgree"));
		// back key asks to exit; cancel keeps the guide
		memo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(memo.isFinishing());
		((CheckBox) memo.findViewById(R.id.checkBox)).setChecked(true);
		assertTrue(memo.findViewById(R.id.bt_close).isEnabled());
		click(memo, R.id.bt_close);
		assertEquals(SplashActivity.class.getName(), cls(started(memo)));
		assertTrue(memo.isFinishing());
	}

	@Test
	public void laterLaunchRoutesBySavedLogin() throws Exception {
		// The first open uses up the first-launch route, so the second goes straight to the
		// splash.
		started(open(FirstActivity.class));
		Intent next = started(open(FirstActivity.class));
		assertEquals(SplashActivity.class.getName(), cls(next));
		SplashActivity splash = open(SplashActivity.class, next);
		idle(0);
		// The push bind result must have copied the push service's user id into the app's own
		// preferences.
		assertEquals(app().getSharedPreferences("baidu_pushservice", 0).getString("user_id", null), prefs().getString("userID"));
		assertFalse(prefs().getString("channelID").isEmpty());
		assertEquals(CheckVersionService.class.getName(), cls(shadowOf(app()).getNextStartedService()));
		// Without a saved login only the version check service starts.
		assertNull(shadowOf(app()).getNextStartedService());
		// Nothing at 1000 ms and login by 1600 ms, so the splash delay falls between the two.
		idle(1000);
		assertNull(started(splash));
		idle(600);
		assertEquals(LoginActivity.class.getName(), cls(started(splash)));
		assertTrue(splash.isFinishing());
		// logged in with this version: silent re-login, then the main screen
		loggedIn("1", "13800000001");
		prefs().putString("password", "123456");
		splash = open(SplashActivity.class);
		// Discards the version check service so the next one is the login service.
		shadowOf(app()).getNextStartedService();
		Intent login = shadowOf(app()).getNextStartedService();
		assertEquals(LoginService.class.getName(), cls(login));
		assertEquals("13800000001", login.getStringExtra("name"));
		assertEquals("123456", login.getStringExtra("pwd"));
		// mark 2 identifies the silent re-login the splash starts.
		assertEquals(2, login.getIntExtra("mark", 0));
		idle(1600);
		assertEquals(DriverMainActivity.class.getName(), cls(started(splash)));
	}

	@Test
	public void silentReloginFailureReturnsToLogin() throws Exception {
		Intent login = new Intent(app(), LoginService.class).putExtra("name", "13800000001").putExtra("pwd", "123456")
				.putExtra("mark", 2);
		// Each run uses its own start id so the services run independently.
		Robolectric.buildService(LoginService.class, login).create().startCommand(0, 1);
		// Success only marks the driver online on the server and opens no screen, as the next
		// assertion checks.
		waitFor(() -> "1".equals(server.driver("13800000001").get("Online")));
		idle(100);
		assertNull(shadowOf(app()).getNextStartedActivity());
		// Changing the server password makes the same credentials fail.
		server.driver("13800000001").put("Pwd", "999999");
		Robolectric.buildService(LoginService.class, login).create().startCommand(0, 2);
		waitForToast("信息验证失败，请重新登录");
		assertEquals(LoginActivity.class.getName(), cls(shadowOf(app()).getNextStartedActivity()));
		// an empty answer
		server.setReply("LoginHandler", "[]");
		// Cleared so the identical toast text is detected again.
		ShadowToast.reset();
		Robolectric.buildService(LoginService.class, login).create().startCommand(0, 3);
		waitForToast("信息验证失败，请重新登录");
		assertEquals(LoginActivity.class.getName(), cls(shadowOf(app()).getNextStartedActivity()));
	}

	@Test
	public void logInOpensMain() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.edt_name, "13800000001");
		type(login, R.id.edt_pwd, "123456");
		click(login, R.id.btn_login);
		waitFor(() -> login.isFinishing());
		assertEquals(DriverMainActivity.class.getName(), cls(started(login)));
		// Login stores driver id, vip flag, user name and the version-keyed success flag, and the
		// server marks the driver online.
		assertEquals("1", prefs().getString("driverID"));
		assertEquals("1", prefs().getString("vip"));
		assertEquals("13800000001", prefs().getString("userName"));
		assertTrue(prefs().getBoolean("1.4.0isLoginSucceed"));
		assertEquals("1", server.driver("13800000001").get("Online"));
	}

	@Test
	public void logInChecksAndAnswers() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		clickToast(login, R.id.btn_login, str(R.string.empty_name));
		type(login, R.id.edt_name, "12800000001");
		// An 11-digit number starting with 12 fails the phone format check.
		clickToast(login, R.id.btn_login, str(R.string.empty_tel));
		type(login, R.id.edt_name, "13800000001");
		clickToast(login, R.id.btn_login, str(R.string.empty_pwd));
		type(login, R.id.edt_pwd, "654321");
		// A wrong password for a known number gives the same toast as an empty one.
		clickToast(login, R.id.btn_login, str(R.string.empty_pwd));
		type(login, R.id.edt_name, "13900000000");
		clickToast(login, R.id.btn_login, str(R.string.fail_name));
		type(login, R.id.edt_name, "13800000004");
		type(login, R.id.edt_pwd, "123456");
		// Seed driver 4 gets check_no and no screen opens.
		clickToast(login, R.id.btn_login, str(R.string.check_no));
		assertNull(started(login));
		type(login, R.id.edt_name, "13800000005");
		// Seed driver 5 gets the server's rejection text, is sent to the second registration page
		// with needReload set and driverID 5 saved, and is not marked logged in.
		clickToast(login, R.id.btn_login, "驾驶证照片不清晰，请重新上传");
		assertEquals(DriverReg1Activity.class.getName(), cls(started(login)));
		assertTrue(prefs().getBoolean("needReload"));
		assertEquals("5", prefs().getString("driverID"));
		assertFalse(prefs().getBoolean("1.4.0isLoginSucceed"));
		click(login, R.id.btn_forget);
		assertEquals(ResetPasswordActivity.class.getName(), cls(started(login)));
		click(login, R.id.txt_reg);
		assertEquals(DriverReg0Activity.class.getName(), cls(started(login)));
		// Opening registration from the login screen clears needReload.
		assertFalse(prefs().getBoolean("needReload"));
	}

	@Test
	public void registerNewDriver() throws Exception {
		DriverReg0Activity reg0 = open(DriverReg0Activity.class);
		// The code button stays disabled until a typed phone number has been checked.
		assertFalse(reg0.codeButton.isClickable());
		type(reg0, R.id.edt_phone, "13900000009");
		// Typing triggers an asynchronous availability check; both buttons are enabled once it
		// passes.
		waitFor(() -> reg0.codeButton.isClickable() && reg0.nextButton.isClickable());
		click(reg0, R.id.btn_code);
		String wait = str(R.string.btn_wait) + "(";
		waitFor(() -> text(reg0, R.id.btn_code).startsWith(wait));
		assertFalse(reg0.codeButton.isClickable());
		// lastSmsCode returns the code the server issued for that number.
		type(reg0, R.id.edt_code, server.lastSmsCode("13900000009"));
		type(reg0, R.id.edt_pwd, "abcd");
		type(reg0, R.id.edt_recommend, "13800000001");
		click(reg0, R.id.btn_next);
		// Stops the countdown so it does not keep ticking past the test.
		reg0.countdownTimer.cancel();
		Intent next = started(reg0);
		assertEquals(DriverReg1Activity.class.getName(), cls(next));
		DriverReg1Activity reg1 = open(DriverReg1Activity.class, next);
		fillReg1(reg1);
		click(reg1, R.id.btn_next);
		Dialog ok = waitDialog();
		assertNotNull(server.driver("13900000009"));
		assertEquals("周新", server.driver("13900000009").get("Name"));
		assertEquals("abcd", server.driver("13900000009").get("Pwd"));
		assertEquals("13800000001", server.driver("13900000009").get("RecommendName"));
		// city "1" comes from the region picked in fillReg1.
		assertEquals("1", server.driver("13900000009").get("city"));
		assertEquals("A1", server.driver("13900000009").get("Document_No"));
		// A non-empty Pic3 shows the photos were uploaded with the registration.
		assertFalse(server.driver("13900000009").get("Pic3").isEmpty());
		ok.findViewById(R.id.txt_ok1).performClick();
		assertEquals(LoginActivity.class.getName(), cls(started(reg1)));
		assertTrue(reg1.isFinishing());
	}

	@Test
	public void rejectedDriverResubmits() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.edt_name, "13800000005");
		type(login, R.id.edt_pwd, "123456");
		click(login, R.id.btn_login);
		// peek waits without consuming the intent, so started(login) below still returns it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		DriverReg1Activity reg1 = open(DriverReg1Activity.class, started(login));
		fillReg1(reg1);
		click(reg1, R.id.btn_next);
		Dialog ok = waitDialog();
		// Resubmitting puts the driver's State back to "0".
		assertEquals("0", server.driver("13800000005").get("State"));
		assertEquals("周新", server.driver("13800000005").get("Name"));
		// Cancel on the success dialog also returns to login.
		ok.findViewById(R.id.txt_cancel).performClick();
		assertEquals(LoginActivity.class.getName(), cls(started(reg1)));
		assertTrue(reg1.isFinishing());
		// a second update of a driver no longer rejected fails
		reg1 = open(DriverReg1Activity.class, new Intent(app(), DriverReg1Activity.class));
		fillReg1(reg1);
		clickToast(reg1, R.id.btn_next, str(R.string.update_driver_failed));
	}

	@Test
	public void registerChecksAndAnswers() throws Exception {
		DriverReg0Activity reg0 = open(DriverReg0Activity.class);
		clickToast(reg0, R.id.btn_code, str(R.string.empty_phone));
		type(reg0, R.id.edt_phone, "1390000");
		// A seven-digit number fails the format check before any request.
		clickToast(reg0, R.id.btn_code, str(R.string.confirm_tel));
		ShadowToast.reset();
		type(reg0, R.id.edt_phone, "13800000001");
		// A registered number is reported by the check that runs on typing, without any click, and
		// next stays disabled.
		waitForToast("该手机号码已注册过，不能重复注册");
		assertFalse(reg0.nextButton.isClickable());
		// With the server down the check must still close its loading dialog; finally restarts the
		// server so later steps and stopServer still work.
		server.stop();
		try {
			type(reg0, R.id.edt_phone, "13900000008");
			waitFor(() -> !reg0.loadingDialog.isShowing());
		} finally {
			server = com.gc.server.BackendServer.start();
		}
		type(reg0, R.id.edt_phone, "13900000009");
		waitFor(() -> reg0.nextButton.isClickable());
		clickToast(reg0, R.id.btn_next, str(R.string.empty_code));
		type(reg0, R.id.edt_code, "123456");
		clickToast(reg0, R.id.btn_next, str(R.string.empty_pwd));
		type(reg0, R.id.edt_pwd, "abc");
		// A three-character password is rejected.
		clickToast(reg0, R.id.btn_next, str(R.string.error_pwd));
		type(reg0, R.id.edt_pwd, "abcd");
		type(reg0, R.id.edt_recommend, "12345");
		// A five-digit recommender fails the phone check.
		clickToast(reg0, R.id.btn_next, str(R.string.confirm_recom));
		// No failed validation starts the next page.
		assertNull(started(reg0));
		DriverReg1Activity reg1 = open(DriverReg1Activity.class, reg0Intent("13900000009"));
		clickToast(reg1, R.id.btn_next, str(R.string.empty_xm));
		type(reg1, R.id.edt_name, "周新");
		clickToast(reg1, R.id.btn_next, str(R.string.empty_license));
		type(reg1, R.id.edt_license, "110101199001011234");
		// Missing photos are reported in order: the ID photo (img_upload2), the licence photo
		// (img_upload3), then the head photo (img_upload1).
		clickToast(reg1, R.id.btn_next, str(R.string.upload_id));
		pickPhoto(reg1, R.id.img_upload2);
		clickToast(reg1, R.id.btn_next, str(R.string.upload_license));
		pickPhoto(reg1, R.id.img_upload3);
		clickToast(reg1, R.id.btn_next, str(R.string.upload_photo));
		// A crop result without "data" leaves the head photo unset.
		reg1.onActivityResult(8, Activity.RESULT_OK, new Intent());
		clickToast(reg1, R.id.btn_next, str(R.string.upload_photo));
		pickPhoto(reg1, R.id.img_upload1);
		// With every field filled, the fixed code was never issued by the server, so reg_code is
		// shown.
		clickToast(reg1, R.id.btn_next, str(R.string.reg_code));
		reg1 = open(DriverReg1Activity.class, reg0Intent("13800000002"));
		fillReg1(reg1);
		// An already registered seed number gives reg_has, and the unregistered number was never
		// created.
		clickToast(reg1, R.id.btn_next, str(R.string.reg_has));
		assertNull(server.driver("13900000009"));
		// the page after registration returns to login
		DriverReg2Activity reg2 = open(DriverReg2Activity.class);
		click(reg2, R.id.btn_back);
		assertEquals(LoginActivity.class.getName(), cls(started(reg2)));
		assertTrue(reg2.isFinishing());
	}

	@Test
	public void resetPassword() throws Exception {
		ResetPasswordActivity reset = open(ResetPasswordActivity.class);
		type(reset, R.id.edt_phone, "13800000002");
		click(reset, R.id.btn_code);
		String wait = str(R.string.btn_wait) + "(";
		waitFor(() -> text(reset, R.id.btn_code).startsWith(wait));
		assertFalse(reset.codeButton.isClickable());
		type(reset, R.id.edt_code, server.lastSmsCode("13800000002"));
		type(reset, R.id.edt_pwd, "654321");
		type(reset, R.id.edt_pwd2, "654321");
		// Success updates the server password, opens login and finishes this screen.
		clickToast(reset, R.id.btn_ok, str(R.string.reset_succeed));
		assertEquals("654321", server.driver("13800000002").get("Pwd"));
		Intent next = started(reset);
		assertEquals(LoginActivity.class.getName(), cls(next));
		assertTrue(reset.isFinishing());
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
		type(login.get(), R.id.edt_pwd, "123456");
		login.pause().resume();
		// The login screen clears its password field on resume, so the old password typed into it
		// is gone.
		assertEquals("", text(login.get(), R.id.edt_pwd));
	}

	@Test
	public void resetPasswordAnswers() throws Exception {
		ResetPasswordActivity reset = open(ResetPasswordActivity.class);
		type(reset, R.id.edt_phone, "138");
		// A three-digit number gives reset_unacquired.
		clickToast(reset, R.id.btn_code, str(R.string.reset_unacquired));
		type(reset, R.id.edt_phone, "13800000002");
		click(reset, R.id.btn_code);
		waitFor(() -> server.lastSmsCode("13800000002") != null);
		// Picks a code that cannot match the one sent: "111111" if the server sent "000000",
		// otherwise "000000".
		type(reset, R.id.edt_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
		clickToast(reset, R.id.btn_ok, str(R.string.veri_failed));
		type(reset, R.id.edt_code, server.lastSmsCode("13800000002"));
		type(reset, R.id.edt_pwd, "654321");
		type(reset, R.id.edt_pwd2, "654320");
		// A valid code with mismatched passwords gives pwd_nosame.
		clickToast(reset, R.id.btn_ok, str(R.string.pwd_nosame));
		type(reset, R.id.edt_pwd, "");
		type(reset, R.id.edt_pwd2, "");
		clickToast(reset, R.id.btn_ok, str(R.string.reset_failed));
		// Empty passwords fail and leave the server password unchanged.
		assertEquals("123456", server.driver("13800000002").get("Pwd"));
		// Stops the running countdown so it does not outlive the test.
		reset.countdownTimer.cancel();
	}

	@Test
	public void codeCountdownsEndAfterAMinute() throws Exception {
		// Both screens count down at once, and each must end on its own.
		DriverReg0Activity reg0 = open(DriverReg0Activity.class);
		type(reg0, R.id.edt_phone, "13900000009");
		waitFor(() -> reg0.codeButton.isClickable());
		click(reg0, R.id.btn_code);
		ResetPasswordActivity reset = open(ResetPasswordActivity.class);
		type(reset, R.id.edt_phone, "13800000002");
		click(reset, R.id.btn_code);
		String wait = str(R.string.btn_wait) + "(";
		waitFor(() -> text(reg0, R.id.btn_code).startsWith(wait) && text(reset, R.id.btn_code).startsWith(wait));
		// At most 58 shows ticking has begun, and above 50 shows it has not skipped ahead.
		waitFor(() -> secs(reg0) <= 58 && secs(reset) <= 58);
		assertTrue(secs(reg0) > 50 && secs(reset) > 50 && !reg0.codeButton.isClickable() && !reset.codeButton.isClickable());
		// After the minute both buttons become clickable again and regain their original label.
		waitLong(() -> reg0.codeButton.isClickable() && reset.codeButton.isClickable());
		assertEquals(str(R.string.btn_code), text(reg0, R.id.btn_code));
		assertEquals(str(R.string.btn_code), text(reset, R.id.btn_code));
	}
}
