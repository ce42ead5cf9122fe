/*
 * Robolectric tests of the driver screens against the inherited backend server fixture. Each test
 * writes login state into PrefsStore, opens activities, drives them with clicks, keys, touches,
 * map events or broadcasts, then checks views, toasts, dialogs, started intents and the server's
 * records. Tests often change a server record just before an action to choose which reply the app
 * receives. The static helpers supply the shared steps: a logged-in driver in Beijing, opening a
 * tab's activity, counting list rows past header and footer views, adding orders, and catching the
 * process exit.
 */
package com.gc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.util.PrefsStore;

public class WorkTest extends AppTest {
	/**
	 * Phone number of driver "1"; the tests also use it as the key for server.driver(T1).
	 */
	static final String T1 = "13800000001";

	/**
	 * A new store is built on each call; values written through one instance are read back through
	 * another, as the vip checks do.
	 */
	static PrefsStore prefs() {
		return new PrefsStore(app());
	}

	/**
	 * The login prefs are written before the main activity opens.
	 */
	static DriverMainActivity main(String id, String tel) {
		login(id, tel);
		return open(DriverMainActivity.class);
	}

	/** A logged-in driver whose location service has saved a fix in Beijing. */
	static void login(String id, String tel) {
		loggedIn(id, tel);
		// The city is what the query test later switches to 天津市 to get an empty order list.
		prefs().putString("city", "北京市");
		prefs().putString("latitude", "39.915119");
		prefs().putString("longitude", "116.403963");
	}

	/** Checks a tab's button and starts the tab's activity from the tab spec, as the TabActivity would. */
	static <T extends Activity> T tab(DriverMainActivity m, int radio, Class<T> cls) {
		click(m, radio);
		// The content intent is read from the current tab spec through shadows and opened by hand.
		Intent i = shadowOf(shadowOf(m.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// Fails if the radio button selected a different tab than expected.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return open(cls, i);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void clickIn(Dialog d, int id) {
		d.findViewById(id).performClick();
	}

	static String textIn(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static int rows(ListView l) {
		ListAdapter a = l.getAdapter();
		// Counts only data rows. For example, ten orders plus one footer give getCount 11, so rows
		// returns 10; with no adapter it returns 0.
		return a == null ? 0 : a.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static View row(ListView l, int i) {
		// The index is shifted past the header views. getView gets no view to reuse, so a row has
		// to be fetched again after the list changes.
		return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
	}

	static View footer(ListView l) {
		// Takes the adapter's last position as the footer, so this needs a footer to be present.
		// The paging test uses its click listener to tell whether more pages remain.
		return l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
	}

	static void waitRows(final ListView l, final int n) throws Exception {
		// Polls until the count equals n exactly, not until it reaches at least n.
		waitFor(() -> rows(l) == n);
	}

	static void addOrders(int n) {
		// Appends n copies of order Y20150302003 to the server's orders list. Each is a new map,
		// so the template record stays unchanged. For k=3 the copy gets Id 103, OrderNum
		// Y20150302103 and Appointment 2099-01-01 10:03:00.
		List<Map<String, String>> orders = server.records("orders");
		for (int k = 0; k < n; k++) {
			Map<String, String> o = new LinkedHashMap<>(server.order("Y20150302003"));
			o.put("Id", String.valueOf(100 + k));
			o.put("OrderNum", "Y2015030210" + k);
			o.put("Appointment", "2099-01-01 10:0" + k + ":00");
			orders.add(o);
		}
	}

	/** Stands in for the process end, so that a test can see that the app asked to exit. */
	static class ExitGuard extends SecurityManager {
		/**
		 * volatile because checkExit runs on whichever thread calls System.exit, while the test
		 * thread polls the field.
		 */
		volatile Integer status;

		/**
		 * Leaving this empty allows every other permission check, including putting the old
		 * manager back.
		 */
		@Override
		public void checkPermission(Permission p) {
		}

		@Override
		public void checkExit(int s) {
			// The status is recorded before the throw; the exception then reaches the caller of
			// System.exit instead of ending the JVM.
			status = s;
			throw new SecurityException("exit " + s);
		}
	}

	@Test
	public void mainScreenShowsDriverTabsMenuAndState() throws Exception {
		final DriverMainActivity m = main("1", T1);
		// The name appears only once the server's reply for driver 1 has been applied.
		waitFor(() -> "张建国".equals(text(m, R.id.txt_name)));
		assertEquals("23" + str(R.string.txt_times), text(m, R.id.txt_times));
		assertEquals("860" + str(R.string.txt_fen), text(m, R.id.txt_integral));
		assertTrue(((CheckBox) m.findViewById(R.id.chb_state)).isChecked());
		// Driver 1's vip level reaches the prefs asynchronously, so it is polled.
		waitFor(() -> "1".equals(prefs().getString("vip")));
		assertEquals(str(R.string.title_bidding), text(m, R.id.txt_title));
		tab(m, R.id.rdb_query, DriverQueryActivity.class);
		// The publish button is hidden on the query tab and shown again on the carpool tab.
		assertEquals(View.GONE, m.findViewById(R.id.btn_publish).getVisibility());
		tab(m, R.id.rdb_surrounding, DriverCarpoolActivity.class);
		assertEquals(str(R.string.title_carpool), text(m, R.id.txt_title));
		assertEquals(View.VISIBLE, m.findViewById(R.id.btn_publish).getVisibility());
		tab(m, R.id.rdb_more, DriverMoreActivity.class);
		tab(m, R.id.rdb_bidding, DriverBiddingActivity.class);
		// sliding menu
		assertFalse(m.findViewById(R.id.txt_history).isShown());
		click(m, R.id.btn_menu);
		assertTrue(m.findViewById(R.id.txt_history).isShown());
		click(m, R.id.txt_history);
		assertEquals(MyOrderActivity.class.getName(), started(m).getComponent().getClassName());
		click(m, R.id.layout_info);
		Intent recharge = started(m);
		assertEquals(MyRechargeActivity.class.getName(), recharge.getComponent().getClassName());
		// busy driver switches to free: the server closes the running order
		server.driver(T1).put("Work", "1");
		server.order("Y20150302001").put("State", "1");
		server.order("Y20150302001").put("DriverID", "1");
		click(m, R.id.chb_state);
		waitForToast(str(R.string.state_on));
		assertTrue(((CheckBox) m.findViewById(R.id.chb_state)).isChecked());
		assertEquals("0", server.driver(T1).get("Work"));
		assertEquals("2", server.order("Y20150302001").get("State"));
	}

	@Test
	public void vipStatusAndStarsFollowTheServer() throws Exception {
		final DriverMainActivity m = main("3", "13800000003");
		waitFor(() -> "王强".equals(text(m, R.id.txt_name)));
		waitFor(() -> "3".equals(prefs().getString("vip")));
		// Driver 3's vip level 3 shows the diamond_2 drawable.
		assertEquals(R.drawable.diamond_2, shadowOf(m.findViewById(R.id.img_stars).getBackground()).getCreatedFromResId());
		final DriverMainActivity m2 = main("2", "13800000002");
		waitFor(() -> "0".equals(prefs().getString("vip")));
		// Makes the server refuse the state change, so the click only produces the server error
		// toast.
		server.setDriverState("13800000002", "0", "");
		click(m2, R.id.chb_state);
		waitForToast(str(R.string.error_server));
		// With the login flag cleared, a freshly set-up main activity finishes at once.
		prefs().putBoolean("1.4.0isLoginSucceed", false);
		assertTrue(Robolectric.buildActivity(DriverMainActivity.class).setup().get().isFinishing());
	}

	@Test
	public void backKeyOffersHomeOrExit() throws Exception {
		DriverMainActivity m = main("1", T1);
		server.driver(T1).put("Online", "1");
		// A full back press (down then up) opens the home-or-exit dialog without finishing the
		// activity.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog d = dialog();
		assertTrue(d.isShowing());
		assertFalse(m.isFinishing());
		clickIn(d, R.id.btn_home);
		assertFalse(d.isShowing());
		assertFalse(m.isFinishing());
		// A second back press shows the dialog again; dialog() returns the latest one.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		final ExitGuard guard = new ExitGuard();
		SecurityManager old = System.getSecurityManager();
		// The guard is installed only around the exit click and restored in finally, so later
		// tests run under the previous manager.
		System.setSecurityManager(guard);
		try {
			clickIn(dialog(), R.id.btn_exit);
			waitFor(() -> guard.status != null);
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(0, (int) guard.status);
		// Exiting also sets the driver offline on the server and finishes the activity, with exit
		// status 0.
		assertEquals("0", server.driver(T1).get("Online"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void pendingOrderIsRushedAndPassengerCalled() throws Exception {
		DriverMainActivity m = main("1", T1);
		DriverQueryActivity q = tab(m, R.id.rdb_query, DriverQueryActivity.class);
		final ListView l = (ListView) q.findViewById(R.id.list_query);
		// Three seeded orders are pending; the first row is Y20150302001 at 80.
		waitRows(l, 3);
		View r = row(l, 0);
		assertEquals("Y20150302001", ((TextView) r.findViewById(R.id.txt_number)).getText().toString());
		assertEquals("80" + str(R.string.txt_yuan), ((TextView) r.findViewById(R.id.txt_price)).getText().toString());
		r.findViewById(R.id.btn_rush).performClick();
		waitForToast(str(R.string.order_succeed));
		Dialog d = dialog();
		assertEquals(str(R.string.order_result), textIn(d, R.id.txt_title));
		// A successful rush assigns the order to driver 1, sets its state to 1 and marks the
		// driver as working.
		assertEquals("1", server.order("Y20150302001").get("DriverID"));
		assertEquals("1", server.order("Y20150302001").get("State"));
		assertEquals("1", server.driver(T1).get("Work"));
		clickIn(d, R.id.btn_dial);
		Intent call = started(q);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dial button calls the passenger of the rushed order directly with ACTION_CALL.
		assertEquals("tel:13900000101", call.getDataString());
		// After the rush the list reloads without the taken order.
		waitRows(l, 2);
	}

	@Test
	public void orderListPagesRefreshesAndRushAnswers() throws Exception {
		// The 3 seeded orders plus 12 added make 15. The first page shows 10 rows with a clickable
		// footer, and loading more shows all 15 and leaves the footer without a listener.
		addOrders(12);
		DriverMainActivity m = main("1", T1);
		DriverQueryActivity q = tab(m, R.id.rdb_query, DriverQueryActivity.class);
		final ListView l = (ListView) q.findViewById(R.id.list_query);
		waitRows(l, 10);
		assertTrue(footer(l).hasOnClickListeners());
		final boolean[] told = { false };
		l.getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				told[0] = true;
			}
		});
		footer(l).performClick();
		waitRows(l, 15);
		assertTrue(told[0]);
		assertFalse(footer(l).hasOnClickListeners());
		// pull to refresh after another driver took an order
		server.order("Y20150302002").put("State", "1");
		// Drags straight down: DOWN at y=10, MOVE events at 60 through 560, UP at 610. The looper
		// is idled for 20 ms after each event.
		for (int y = 10, a = MotionEvent.ACTION_DOWN; y <= 610; y += 50, a = y < 610 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
			l.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		waitRows(l, 10);
		// After the refresh, Y20150302002 (now taken) is gone, so Y20150302003 is second, behind
		// Y20150302001.
		assertEquals("Y20150302003", ((TextView) row(l, 1).findViewById(R.id.txt_number)).getText().toString());
		// taken meanwhile, driver busy, driver not approved
		server.order("Y20150302001").put("State", "1");
		row(l, 0).findViewById(R.id.btn_rush).performClick();
		waitForToast(str(R.string.order_already));
		waitFor(() -> "Y20150302003".equals(((TextView) row(l, 0).findViewById(R.id.txt_number)).getText().toString()));
		server.driver(T1).put("Work", "1");
		row(l, 0).findViewById(R.id.btn_rush).performClick();
		waitForToast(str(R.string.order_busy));
		server.setDriverState(T1, "0", "");
		row(l, 0).findViewById(R.id.btn_rush).performClick();
		waitForToast(str(R.string.order_failed));
		assertEquals("0", server.order("Y20150302003").get("State"));
		// no orders in the driver's city
		prefs().putString("city", "天津市");
		DriverQueryActivity empty = tab(m, R.id.rdb_query, DriverQueryActivity.class);
		waitForToast(str(R.string.orders_null));
		// With no orders in the city, the error image is shown as well as the toast.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.errorImg).getVisibility());
		// a server page in place of the order list
		server.setReply("PendingListHandler", "<html>");
		tab(m, R.id.rdb_query, DriverQueryActivity.class);
		waitForToast(str(R.string.error_server));
	}

	static DriverBiddingActivity pushedBidding() {
		// Simulates a push for bidding B20150302001. The broadcast makes the app start
		// DriverMainActivity again; that intent is handed to the existing controller as a new
		// intent, and its current tab then yields the bidding screen's intent.
		ActivityController<DriverMainActivity> c = Robolectric.buildActivity(DriverMainActivity.class).setup();
		Intent push = new Intent(PushConstants.ACTION_MESSAGE).putExtra("message", server.pushPayload("B20150302001"));
		app().sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(DriverMainActivity.class.getName(), next.getComponent().getClassName());
		c.newIntent(next);
		DriverMainActivity m = c.get();
		Intent i = shadowOf(shadowOf(m.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return open(DriverBiddingActivity.class, i);
	}

	@Test
	public void pushedBiddingIsBidOn() throws Exception {
		login("1", T1);
		DriverBiddingActivity b = pushedBidding();
		assertEquals(str(R.string.tag_start) + "北京市东城区王府井大街", text(b, R.id.txt_start));
		assertEquals(str(R.string.tag_end) + "北京市朝阳区望京SOHO", text(b, R.id.txt_end));
		type(b, R.id.edt_price, "88");
		click(b, R.id.btn_bid);
		Dialog confirm = dialog();
		assertEquals("88" + str(R.string.txt_yuan), textIn(confirm, R.id.txt_count));
		clickIn(confirm, R.id.txt_ok);
		waitFor(() -> dialog() instanceof BiddingResultDialog);
		Dialog result = dialog();
		assertEquals(str(R.string.bid_succeed), textIn(result, R.id.txt_succeed));
		assertEquals(str(R.string.bid_tip), textIn(result, R.id.txt_tip));
		// Index 1 is the new bid; the bids list holds one seeded record before any bid.
		Map<String, String> bid = server.records("bids").get(1);
		assertEquals("B20150302001", bid.get("BiddingNo"));
		assertEquals("1", bid.get("DriverID"));
		assertEquals("88", bid.get("Price"));
		clickIn(result, R.id.btn_dial);
		// The dial button also dismisses the result dialog.
		assertFalse(result.isShowing());
	}

	@Test
	public void priceIsCappedCancelledOrRefused() throws Exception {
		login("1", T1);
		DriverBiddingActivity b = pushedBidding();
		EditText price = (EditText) b.findViewById(R.id.edt_price);
		// Typing "12345" one character at a time at the cursor leaves "1234", so the field keeps
		// at most four characters.
		for (char ch : "12345".toCharArray()) {
			price.getText().insert(price.getSelectionStart(), String.valueOf(ch));
		}
		assertEquals("1234", price.getText().toString());
		click(b, R.id.btn_bid);
		Dialog confirm = dialog();
		clickIn(confirm, R.id.txt_cancel);
		assertFalse(confirm.isShowing());
		// Cancelling the confirmation sends no bid; the seeded record is still the only one.
		assertEquals(1, server.records("bids").size());
		// A bidding already in state 1 gets the failure text, and no bid is stored.
		server.bidding("B20150302001").put("State", "1");
		click(b, R.id.btn_bid);
		clickIn(dialog(), R.id.txt_ok);
		waitFor(() -> dialog() instanceof BiddingResultDialog);
		assertEquals(str(R.string.order_failed), textIn(dialog(), R.id.txt_succeed));
		assertEquals(1, server.records("bids").size());
	}

	static DriverCarpoolActivity carpool(String id, String tel) throws Exception {
		DriverMainActivity m = main(id, tel);
		final DriverCarpoolActivity c = tab(m, R.id.rdb_surrounding, DriverCarpoolActivity.class);
		// Ready once both nearby carpools show as overlays.
		waitFor(() -> c.baiduMap.getOverlays().size() == 2);
		return c;
	}

	static Marker marker(DriverCarpoolActivity c, int z) {
		// Every overlay is cast to Marker. Returns the first one with the given z-index, or null
		// if none matches.
		for (Object o : c.baiduMap.getOverlays()) {
			if (((Marker) o).getZIndex() == z) {
				return (Marker) o;
			}
		}
		return null;
	}

	@Test
	public void nearbyCarpoolIsJoined() throws Exception {
		DriverCarpoolActivity c = carpool("1", T1);
		BaiduMap map = c.baiduMap;
		// Marker 1 is 李明's carpool; its distance from the Beijing fix shows as 0.xx km.
		assertTrue(map.performMarkerClick(marker(c, 1)));
		View info = map.getInfoWindow().getView();
		assertEquals("李明", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
		assertEquals(str(R.string.tag_start) + "东城区灯市口", ((TextView) info.findViewById(R.id.txt_start)).getText().toString());
		assertEquals(str(R.string.tag_end) + "海淀区五道口", ((TextView) info.findViewById(R.id.txt_end)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.txt_distance)).getText().toString().matches("0\\.\\d\\d" + str(R.string.item_km)));
		map.performInfoWindowClick();
		waitForToast(str(R.string.carpool_yes));
		Intent call = started(c);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
		assertEquals("1", server.records("joins").get(0).get("DriverID"));
		// Joining calls the owner and records the join, and the carpool then shows 2 seats.
		assertEquals("2", server.carpool("C20150302001").get("Seats"));
	}

	@Test
	public void carpoolAnswersAndRelocate() throws Exception {
		final DriverCarpoolActivity c = carpool("1", T1);
		BaiduMap map = c.baiduMap;
		map.performMarkerClick(marker(c, 2));
		// A map click closes the info window.
		map.performMapClick(new LatLng(39.9, 116.4));
		assertNull(map.getInfoWindow());
		map.performMarkerClick(marker(c, 2));
		server.carpool("C20150302002").put("State", "1");
		map.performInfoWindowClick();
		// A carpool taken meanwhile is dropped from the map, leaving one overlay.
		waitForToast(str(R.string.carpool_done));
		waitFor(() -> c.baiduMap.getOverlays().size() == 1);
		server.setDriverState(T1, "0", "");
		map.performMarkerClick(marker(c, 1));
		map.performInfoWindowClick();
		// An unapproved driver is refused and no join is stored.
		waitForToast(str(R.string.carpool_no));
		assertTrue(server.records("joins").isEmpty());
		server.carpool("C20150302002").put("State", "0");
		// The locate button reloads the map, so the reopened carpool shows again as a second
		// overlay.
		click(c, R.id.btn_loc);
		waitFor(() -> c.baiduMap.getOverlays().size() == 2);
		// closed before its fix arrives
		ActivityController<DriverCarpoolActivity> closed = Robolectric.buildActivity(DriverCarpoolActivity.class).create();
		closed.destroy();
		// An activity destroyed right after create must leave its location client stopped.
		assertFalse(closed.get().locationClient.isStarted());
	}

	@Test
	public void ownCarpoolIsNotRequested() throws Exception {
		DriverCarpoolActivity c = carpool("2", "13800000002");
		c.baiduMap.performMarkerClick(marker(c, 1));
		c.baiduMap.performInfoWindowClick();
		// Driver 2 owns the carpool at z-index 1, so clicking its info window sends no request and
		// shows no loading dialog.
		assertFalse(c.loadingDialog.isShowing());
		assertTrue(server.records("joins").isEmpty());
	}

	static void pick(PublishCarpoolActivity p, int field, LatLng at) throws Exception {
		// Clicking the field starts SelectPointActivity. A long press shows an info window for the
		// point once its address is ready, and clicking that window finishes the picker; its
		// result is then delivered back against the same request intent.
		click(p, field);
		Intent want = started(p);
		assertEquals(SelectPointActivity.class.getName(), want.getComponent().getClassName());
		final SelectPointActivity s = open(SelectPointActivity.class, want);
		s.baiduMap.performMapLongClick(at);
		waitFor(() -> s.baiduMap.getInfoWindow() != null);
		s.baiduMap.performInfoWindowClick();
		assertTrue(s.isFinishing());
		shadowOf(p).receiveResult(want, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	@Test
	public void carpoolIsPublishedAfterCountdown() throws Exception {
		loggedIn("1", T1);
		Intent i = new Intent(app(), PublishCarpoolActivity.class).putExtra("startPosition", "东城区东长安街")
				.putExtra("latitude", 39.915119).putExtra("longitude", 116.403963);
		final PublishCarpoolActivity p = open(PublishCarpoolActivity.class, i);
		assertEquals("东城区东长安街", text(p, R.id.txt_start));
		click(p, R.id.btn_publish);
		// Publishing with no end point only shows the select_end toast.
		assertEquals(str(R.string.select_end), ShadowToast.getTextOfLatestToast());
		pick(p, R.id.txt_start, new LatLng(39.91495, 116.46623));
		pick(p, R.id.txt_end, new LatLng(39.983424, 116.322987));
		assertEquals("朝阳区建国路", text(p, R.id.txt_start));
		assertEquals("海淀区中关村大街", text(p, R.id.txt_end));
		// Publishing starts a countdown label; a click during it cancels and restores the button
		// text. The second publish runs down to "(1)" and then publishes.
		final String five = str(R.string.publish_cancel) + "(5)";
		click(p, R.id.btn_publish);
		waitFor(() -> five.equals(text(p, R.id.btn_publish)));
		click(p, R.id.btn_publish);
		assertEquals(str(R.string.btn_publish), text(p, R.id.btn_publish));
		click(p, R.id.btn_publish);
		waitFor(() -> (str(R.string.publish_cancel) + "(1)").equals(text(p, R.id.btn_publish)));
		waitForToast(str(R.string.publish_yes));
		assertTrue(p.isFinishing());
		List<Map<String, String>> all = server.records("carpools");
		assertEquals(4, all.size());
		Map<String, String> c = all.get(3);
		assertEquals("1", c.get("DriverID"));
		assertEquals("朝阳区建国路", c.get("Originating"));
		assertEquals("海淀区中关村大街", c.get("Purpose"));
		// XPoint holds the start point's latitude from the first pick.
		assertEquals("39.91495", c.get("XPoint"));
		// the map closed before its fix, and back during the countdown: nothing more is published
		ActivityController<SelectPointActivity> select = Robolectric.buildActivity(SelectPointActivity.class).create();
		select.destroy();
		assertFalse(select.get().locationClient.isStarted());
		ActivityController<PublishCarpoolActivity> back = Robolectric.buildActivity(PublishCarpoolActivity.class, i).setup();
		back.get().endAddress = "海淀区中关村大街";
		click(back.get(), R.id.btn_publish);
		click(back.get(), R.id.btn_back);
		back.pause().stop().destroy();
		// Seven seconds of wall time outlast the five-step countdown, so no carpool appearing
		// shows that leaving the screen cancelled it.
		final long end = System.currentTimeMillis() + 7000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(4, server.records("carpools").size());
		// the server answers its error reply
		server.setReply("CarpoolHandler", "error");
		PublishCarpoolActivity again = open(PublishCarpoolActivity.class, i);
		// The task is run directly with a built URL, so the error reply shows the server error
		// toast and the activity stays open.
		new PublishCarpoolTask(again).execute(new String[] { again.urlDriver.getCarpoolUrl("39.9", "116.4", "A", "B", "1") });
		waitForToast(str(R.string.error_server));
		assertFalse(again.isFinishing());
	}
}
