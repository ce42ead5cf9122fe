/*
 * Robolectric tests of the app's background parts against the running backend. They cover the
 * version check (from the More tab and from CheckVersionService, with its download notification),
 * the share menu, LocationService's fix and timed upload, push binding at login, the bidding push,
 * and the POI search parser and image fetcher. Singletons that keep state between tests are reset
 * with fresh before use. The backend's version reply is changed with setVersion and setReply to
 * reach each branch. Failing or hanging requests are produced by stopping the server or by a bare
 * ServerSocket that never answers; afterwards a new server is stored back in the shared field.
 */
package com.gc.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.ImageData;
import com.baidu.mapapi.search.poi.ImageUtil;
import com.baidu.mapapi.search.poi.PlaceDetail;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiResultParser;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.components.UpdateDialog;
import com.gc.driver.service.CheckVersionService;
import com.gc.server.BackendServer;
import com.gc.driver.service.LocationService;
import com.gc.driver.util.ApiConstants;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.util.SessionManager;
import com.gc.driver.util.Updater;
import com.gc.driver.wxapi.WXEntryActivity;
import com.gc.gclibrary.MyUrlDriver;

public class ServicesTest extends AppTest {
	static final String TEL = "13800000001";

	/** A fresh process has no singletons left from an earlier test. */
	static void fresh(Class<?> c) throws Exception {
		// Clears the class's static field named instance by reflection. set(null, ...) works only
		// because that field is static, and the class must declare a field with that name.
		Field f = c.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String content(Dialog d) {
		// Text of the dialog's txt_content view, which every dialog checked here uses for its
		// message.
		return ((TextView) d.findViewById(R.id.txt_content)).getText().toString();
	}

	static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	static PrefsStore prefs() {
		return new PrefsStore(app());
	}

	@Test
	public void checkUpdateRowSaysLatestOrOffersTheNewVersion() throws Exception {
		fresh(Updater.class);
		loggedIn("1", TEL);
		DriverMoreActivity more = open(DriverMoreActivity.class);
		// a device without the stock browser: the link opens in another one
		shadowOf(app()).checkActivities(true);
		// Registers a browser activity for a VIEW of the APK URL. With activity checking switched
		// on, starting that link then resolves instead of failing.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Main";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MyUrlDriver.getApkUrl())), browser);
		click(more, R.id.layout_update);
		// With the seed version, the app is up to date: a toast shows and newVersion stays false.
		waitForToast("现在已是最新版");
		assertFalse(prefs().getBoolean("newVersion"));

		// A first value of 0 gives the optional UpdateDialog with these notes; a value of 1, used
		// below, gives the forcing CustomDialog.
		server.setVersion("0", "1.50", "1.5.0：新功能");
		click(more, R.id.layout_update);
		waitFor(() -> dialog() instanceof UpdateDialog);
		final Dialog optional = dialog();
		assertEquals("1.5.0：新功能", content(optional));
		assertTrue(prefs().getBoolean("newVersion"));
		// Update-now closes the dialog and starts the APK URL.
		optional.findViewById(R.id.btn_now).performClick();
		assertFalse(optional.isShowing());
		assertEquals(MyUrlDriver.getApkUrl(), shadowOf(app()).getNextStartedActivity().getDataString());
		// Activity checking is switched off again, so later starts need no registered resolver.
		shadowOf(app()).checkActivities(false);

		server.setVersion("1", "1.50", "");
		click(more, R.id.layout_update);
		waitFor(() -> dialog() instanceof CustomDialog);
		Dialog force = dialog();
		assertEquals(str(R.string.force_update), content(force));
		// Confirming the forced update starts the APK link, and the dialog stays open with its
		// text changed to downloading.
		force.findViewById(R.id.btn_ok).performClick();
		assertEquals(MyUrlDriver.getApkUrl(), shadowOf(app()).getNextStartedActivity().getDataString());
		assertEquals(str(R.string.downloading), content(force));
		// an answer without a version: the row is usable again
		server.setReply("VersionGet", "{}");
		click(more, R.id.layout_update);
		// Gives the check time to finish before the row's state is read.
		Thread.sleep(1000);
		assertTrue(more.updateLayout.isClickable());
	}

	@Test
	public void versionServiceOffersTheDownloadWithACancellingNotification() throws Exception {
		fresh(SessionManager.class);
		// startCommand(0, 1) runs a single check. With the seed version, the service stops itself
		// and shows no dialog.
		final CheckVersionService latest = Robolectric.buildService(CheckVersionService.class).create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(latest).isStoppedBySelf());
		assertNull(dialog());
		assertFalse(prefs().getBoolean("newVersion"));

		server.setVersion("0", "1.50", "");
		final CheckVersionService older = Robolectric.buildService(CheckVersionService.class).create().startCommand(0, 1).get();
		waitFor(() -> dialog() != null);
		assertEquals(str(R.string.new_version), content(dialog()));
		assertTrue(prefs().getBoolean("newVersion"));
		// Accepting stops the service and starts an intent typed as an Android package archive; no
		// notification is left afterwards.
		dialog().findViewById(R.id.btn_dial).performClick();
		assertTrue(shadowOf(older).isStoppedBySelf());
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
		assertEquals(0, notifications().size());

		// A socket that never replies is bound on the stopped server's port, so the request
		// SessionManager starts stays pending while notification 300 is shown.
		int port = server.port();
		server.stop();
		try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
			SessionManager.getInstance(app()).start();
			// The notification's PendingIntent leads to EmptyActivity, which asks whether to
			// cancel the download.
			Intent cancel = shadowOf(notifications().getNotification(300).contentIntent).getSavedIntent();
			assertEquals(EmptyActivity.class.getName(), cancel.getComponent().getClassName());
			EmptyActivity empty = open(EmptyActivity.class, cancel);
			assertEquals(str(R.string.txt_canceldown), content(dialog()));
			// Confirming the cancel removes the notification and closes EmptyActivity.
			dialog().findViewById(R.id.btn_ok).performClick();
			assertEquals(0, notifications().size());
			assertTrue(empty.isFinishing());
		}
		// The silent socket has already been closed by try-with-resources, so a new server can
		// start.
		server = BackendServer.start();
		// answers without a version number
		for (String reply : new String[] { "<html>", "{}" }) {
			server.setReply("VersionGet", reply);
			final CheckVersionService bad = Robolectric.buildService(CheckVersionService.class).create().startCommand(0, 1).get();
			waitFor(() -> shadowOf(bad).isStoppedBySelf());
			assertFalse(prefs().getBoolean("newVersion"));
		}
	}

	@Test
	public void shareMenuSendsToWeChatQqAndSms() throws Exception {
		loggedIn("1", TEL);
		DriverMainActivity main = open(DriverMainActivity.class);
		click(main, R.id.btn_share);
		assertTrue(main.sharePopup.isShowing());
		// The popup's content is a ListView; the items at positions 0, 1 and 2 send to WeChat, QQ
		// and SMS.
		ListView items = (ListView) main.sharePopup.getContentView();
		// Every share carries the share text followed by the APK URL.
		String text = str(R.string.share_content) + MyUrlDriver.getApkUrl();

		items.performItemClick(null, 0, 0);
		assertFalse(main.sharePopup.isShowing());
		Intent wx = started(main);
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
		WXEntryActivity entry = open(WXEntryActivity.class, wx);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		items.performItemClick(null, 1, 1);
		// The started intent wraps the real one in EXTRA_INTENT, as a chooser does; the inner
		// intent is an ACTION_SEND addressed to the QQ package.
		Intent qq = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, qq.getAction());
		assertEquals("com.tencent.mobileqq", qq.getPackage());
		assertEquals(text, qq.getStringExtra(Intent.EXTRA_TEXT));

		items.performItemClick(null, 2, 2);
		Intent sms = started(main);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// SMS opens the compose screen with no recipient and the text in sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(text, sms.getStringExtra("sms_body"));
	}

	@Test
	public void locationServiceSavesTheFixUploadsItAndAppliesTheServerState() throws Exception {
		loggedIn("1", TEL);
		// Work is set to 1 on the server; the timer run below applies it to the screen.
		server.driver(TEL).put("Work", "1");
		final DriverMainActivity main = open(DriverMainActivity.class);
		waitFor(() -> text(main, R.id.txt_name).length() > 0);
		// Creating the service is enough for it to get a fix and store the city and coordinates in
		// preferences.
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
		waitFor(() -> "北京".equals(prefs().getString("city")));
		assertEquals("39.915119", prefs().getString("latitude"));
		assertEquals("116.403963", prefs().getString("longitude"));
		// LocationService.city holds the district and street text, while the city preference holds
		// the city name.
		assertEquals("东城区东长安街", LocationService.city);

		// the two-minute timer fires
		Constructor<?> tick = Class.forName("com.gc.driver.service.LocationTimerTask").getDeclaredConstructor(LocationService.class);
		tick.setAccessible(true);
		((TimerTask) tick.newInstance(service.get())).run();
		// Notification 201 appears after the upload; by then the server holds the fix as XPoint
		// and YPoint.
		waitFor(() -> notifications().getNotification(201) != null);
		assertEquals("39.915119", server.driver(TEL).get("XPoint"));
		assertEquals("116.403963", server.driver(TEL).get("YPoint"));
		// Server Work 1 unchecks the main screen's state box and shows its wait dialog.
		assertFalse(DriverMainActivity.stateCheckBox.isChecked());
		assertTrue(DriverMainActivity.waitDialog.isShowing());
		DriverMainActivity.hideWaitDialog();
		assertFalse(DriverMainActivity.waitDialog.isShowing());

		// Work 0 checks the box again on the next tick.
		server.driver(TEL).put("Work", "0");
		((TimerTask) tick.newInstance(service.get())).run();
		waitFor(() -> DriverMainActivity.stateCheckBox.isChecked());
		service.destroy();
	}

	@Test
	public void pushBindingIdsAreSentWithTheLogin() throws Exception {
		// The splash screen binds push and saves channelID and userID once binding reports back.
		open(SplashActivity.class);
		waitFor(() -> prefs().getString("channelID").length() > 0);
		String user = prefs().getString("userID");
		assertFalse(user.isEmpty());
		final LoginActivity login = open(LoginActivity.class);
		type(login, R.id.edt_name, TEL);
		type(login, R.id.edt_pwd, "123456");
		click(login, R.id.btn_login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The login request carried both ids, which the server stores as TuserID and TchannelId.
		assertEquals(user, server.driver(TEL).get("TuserID"));
		assertEquals(prefs().getString("channelID"), server.driver(TEL).get("TchannelId"));
	}

	@Test
	public void biddingPushOpensTheBiddingTab() throws Exception {
		loggedIn("1", TEL);
		// Cleared so the assertion below cannot pass on a number left by an earlier test.
		ApiConstants.biddingNo = "";
		ActivityController<DriverMainActivity> main = Robolectric.buildActivity(DriverMainActivity.class).setup();
		((RadioButton) main.get().findViewById(R.id.rdb_query)).performClick();
		assertEquals(str(R.string.title_query), text(main.get(), R.id.txt_title));
		// The push arrives as a broadcast limited to this package, carrying the payload the server
		// builds for bidding B20150302001.
		app().sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app().getPackageName())
				.putExtra("message", server.pushPayload("B20150302001")));
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent push = shadowOf(app()).getNextStartedActivity();
		assertEquals(DriverMainActivity.class.getName(), push.getComponent().getClassName());
		// Delivering the started intent to the running screen through newIntent switches it to the
		// bidding tab and fills ApiConstants from the payload.
		main.newIntent(push);
		assertEquals("B20150302001", ApiConstants.biddingNo);
		assertEquals("北京市东城区王府井大街", ApiConstants.biddingStart);
		assertEquals("北京市朝阳区望京SOHO", ApiConstants.biddingEnd);
		assertEquals("39.996", ApiConstants.mxPoint);
		assertEquals(str(R.string.title_bidding), text(main.get(), R.id.txt_title));
	}

	@Test
	public void poiSearchJsonIsParsedAndImagesAreFetchedIntoTheCache() throws Exception {
		// Parses two POIs: the first has every field and a geo of the form 1|lng,lat;, the second
		// is type 2 with a bare geo string.
		PoiResult r = PoiResultParser.parsePoiResult("{\"total\":21,\"count\":10,\"current_city\":{\"name\":\"北京市\"},\"pois\":["
				+ "{\"name\":\"王府井\",\"addr\":\"王府井大街\",\"uid\":\"u1\",\"tel\":\"010-1\",\"type\":0,\"pano\":1,\"geo\":\"1|116.411,39.914;\"},"
				+ "{\"name\":\"1路\",\"type\":2,\"geo\":\"116.4,39.9\"}]}", 0);
		assertEquals(21, r.getTotalPoiNum());
		// 21 results at 10 per page make 3 pages (21 / 10 rounded up).
		assertEquals(3, r.getTotalPageNum());
		PoiInfo p = r.getAllPoi().get(0);
		assertEquals("王府井 王府井大街 u1 010-1 北京市", p.name + " " + p.address + " " + p.uid + " " + p.phoneNum + " " + p.city);
		assertTrue(p.isPano);
		// The geo lists longitude first, so 39.914 is the latitude.
		assertEquals(39.914, p.location.latitude, 1e-9);
		// The second POI gets no location.
		assertNull(r.getAllPoi().get(1).location);
		// Unparseable text counts as not found.
		assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, PoiResultParser.parsePoiResult("<html>", 0).error);
		// A city-list answer marks the keyword as ambiguous; each suggested city comes with its
		// result count.
		PoiResult cities = PoiResultParser.parseCityList("{\"citys\":[{\"name\":\"北京市\",\"num\":5}]}");
		assertEquals(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, cities.error);
		assertEquals("北京市", cities.getSuggestCityList().get(0).city);
		assertEquals(5, cities.getSuggestCityList().get(0).num);
		PlaceDetail d = new PlaceDetail();
		assertTrue(PoiResultParser.parsePlaceDetail("{\"content\":{\"name\":\"店\",\"ext\":{\"detail_info\":{\"phone\":\"010-2\",\"link\":["
				+ "{\"name\":\"dianping\"},{\"name\":\"x\",\"cn_name\":\"某网\",\"url\":\"http://x\"}]},\"review\":["
				+ "{\"from\":\"dianping.com\",\"info\":[{\"content\":\"a\"}]},{\"from\":\"y\",\"info\":[{\"content\":\"b\"}]}]}}}", d));
		// The dianping link and the dianping.com review are skipped, leaving one link and the
		// other review's text "b".
		assertEquals("店 010-2 1 某网 b", d.name + " " + d.phone + " " + d.links.size() + " " + d.links.get(0).cnName + " " + d.reviewContent);

		// Callbacks arrive on other threads; the queue hands each result to the test thread, and
		// each poll has a timeout.
		final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
		ImageUtil.ImageListener listener = new ImageUtil.ImageListener() {
			public void onOk(int index, int tag, String url, ImageData data) {
				// Index and tag must come back unchanged; anything else is queued as a wrong
				// result.
				got.add(index == 1 && tag == 2 ? data : "wrong ids");
			}

			public void onError(int index, int tag, String url, String message) {
				got.add(message);
			}
		};
		String url = System.getenv("GC_IMAGE_URL") + "head1.png";
		ImageUtil.fetchImage(url, listener, 1, 2);
		ImageData image = (ImageData) got.poll(15, TimeUnit.SECONDS);
		// Bytes 1 to 3 of a PNG file's signature are the letters PNG.
		assertEquals("PNG", new String(image.data, 1, 3, "ISO-8859-1"));
		ImageUtil.fetchImage(url, listener, 1, 2);
		// Fetching the same URL again returns the very same ImageData object, which shows it came
		// from the cache.
		assertSame(image, got.poll(15, TimeUnit.SECONDS));
		// Nothing listens on port 1, so the connection fails and is reported with the
		// network-failure message.
		ImageUtil.fetchImage("http://127.0.0.1:1/none.png", listener, 1, 2);
		assertEquals("网络连接失败", got.poll(15, TimeUnit.SECONDS));
		// a server that stalls does not hold up the others; a missing image is an error
		try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			ImageUtil.fetchImage("http://127.0.0.1:" + stalled.getLocalPort() + "/slow.png", listener, 1, 2);
			Thread.sleep(200);
			ImageUtil.fetchImage(System.getenv("GC_IMAGE_URL") + "missing.png", listener, 1, 2);
			assertEquals("网络连接失败", got.poll(15, TimeUnit.SECONDS));
		}
	}
}
