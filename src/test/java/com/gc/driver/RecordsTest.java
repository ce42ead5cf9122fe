/*
 * Robolectric tests of driver 1's record screens against the running backend: order history and
 * detail, comments, recharges, points and their cash exchange, the More tab and feedback. Tests
 * first add rows to the server's tables with add or addOld, then open a screen either directly or
 * through the main screen's sliding menu (fromMenu). Rows are read out of each XListView through
 * its adapter. rows, cell and footer all allow for the list's header and footer views, so row 0 is
 * the first data row. loadMoreToTheEnd checks the paging that the four paged lists share: a first
 * page of 10, then a footer click that loads up to 12 rows and notifies the adapter's observers,
 * then a footer that no longer responds. Tests that stop the server restart it in finally and
 * store the new one back in the shared server field.
 */
package com.gc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.components.ExchangeDialog;
import com.gc.driver.components.XListView;
import com.gc.driver.util.PrefsStore;

/** Jobs 11-15 and 17: orders, comments, recharges, points and exchange, the More tab, feedback. */
public class RecordsTest extends AppTest {
	/**
	 * Driver 1's phone number, used for login and for server.driver lookups.
	 */
	static final String TEL = "13800000001";

	/**
	 * Adds one row to a server table from alternating key/value arguments, keeping their order. kv
	 * must hold whole pairs, i.e. an even count.
	 */
	static void add(String table, String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
		server.records(table).add(m);
	}

	/** Adds n old records of driver 1 (sorted after the seed ones). */
	static void addOld(String table, int n, String... kv) {
		for (int k = 0; k < n; k++) {
			// Four extra slots for the DriverID and AddTime pairs, appended after the caller's
			// pairs.
			String[] r = new String[kv.length + 4];
			System.arraycopy(kv, 0, r, 0, kv.length);
			r[kv.length] = "DriverID";
			r[kv.length + 1] = "1";
			r[kv.length + 2] = "AddTime";
			// The day is 10 + k: for example, the third row (k = 2) gets "2014-01-12 10:00:00".
			r[kv.length + 3] = "2014-01-" + (10 + k) + " 10:00:00";
			add(table, r);
		}
	}

	/** Opens the main screen of driver 1 and clicks a line of its sliding menu; the intent it starts. */
	static Intent fromMenu(int id) throws Exception {
		loggedIn("1", TEL);
		final DriverMainActivity main = open(DriverMainActivity.class);
		// Waits until txt_integral has text, meaning the driver's data has loaded, before clicking
		// a menu line.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.txt_integral).length() > 0;
			}
		});
		click(main, id);
		// Returns the intent the click started instead of following it, so the caller opens the
		// target screen with it.
		return started(main);
	}

	static int rows(XListView list) {
		ListAdapter a = list.getAdapter();
		// Subtracts header and footer views from the adapter count to get data rows; for example,
		// 12 data rows with one header and one footer give an adapter count of 14. -1 means no
		// adapter was set, which is how an empty history shows up.
		return a == null ? -1 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Polls until exactly n data rows are present, because rows arrive from a background request.
	 */
	static void waitRows(final XListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == n;
			}
		});
	}

	static View footer(XListView list) {
		// Takes the adapter's last position, where the list's footer sits.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	static String cell(XListView list, int row, int id) {
		// Shifts row by the header count so row 0 is the first data row, then reads the TextView
		// with the given id.
		View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Load more by the footer, as the user taps it; then all 12 rows, the list told of them, and no more paging. */
	static void loadMoreToTheEnd(XListView list) throws Exception {
		waitRows(list, 10);
		// A one-element array so that the anonymous observer can set the flag.
		final boolean[] told = { false };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				told[0] = true;
			}
		});
		// View.performClick returns true only when a click listener ran, which proves paging was
		// still active.
		assertTrue(footer(list).performClick());
		waitRows(list, 12);
		assertTrue(told[0]);
		// Once the last page has loaded, the footer has no click listener, so no further load can
		// start.
		assertFalse(footer(list).hasOnClickListeners());
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void orderHistoryPagesToTheEndAndOpensTheDetail() throws Exception {
		// Ten old finished (State 2) orders on top of driver 1's seed orders; together they fill
		// 12 rows, so a second page is needed.
		addOld("orders", 10, "OrderNum", "OLD", "State", "2", "Type", "1", "ClientID", "101", "ClientTel", "13900000101");
		Intent intent = fromMenu(R.id.txt_history);
		MyOrderActivity a = open(MyOrderActivity.class, intent);
		XListView list = (XListView) a.findViewById(R.id.listView);
		waitRows(list, 10);
		assertEquals("P20150301001", cell(list, 0, R.id.txt_no));
		assertEquals("电话订单", cell(list, 0, R.id.txt_type));
		assertEquals("已完结", cell(list, 0, R.id.txt_state));
		assertEquals("竞价订单", cell(list, 1, R.id.txt_type));
		loadMoreToTheEnd(list);
		// Adapter position 2 includes the list header; it opens the detail asserted below.
		list.performItemClick(null, 2, 2);
		Intent next = started(a);
		assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
		MyOrderDetailActivity d = open(MyOrderDetailActivity.class, next);
		assertEquals("J20150228001", text(d, R.id.txt_no));
		assertEquals("北京市朝阳区国贸", text(d, R.id.txt_start));
		assertEquals("120元", text(d, R.id.txt_price_bb));
		// A finished order offers no contact button.
		assertEquals(View.GONE, d.findViewById(R.id.btn_contact).getVisibility());
	}

	@Test
	public void orderDetailCallsOnlyPhoneCustomersOfOpenOrders() throws Exception {
		// Two open (State 1), type 3 orders with future dates, so they sort before the seed rows.
		// Y1's ClientTel is a phone number; Y2's is not.
		add("orders", "OrderNum", "Y1", "DriverID", "1", "AddTime", "2099-01-02 10:00:00", "Appointment", "2099-01-03 08:00:00",
				"State", "1", "Type", "3", "ClientID", "109", "ClientTel", "13900000109", "Price", "80");
		add("orders", "OrderNum", "Y2", "DriverID", "1", "AddTime", "2099-01-01 10:00:00", "State", "1", "Type", "3",
				"ClientID", "110", "ClientTel", "oWx99", "Price", "60");
		loggedIn("1", TEL);
		MyOrderActivity a = open(MyOrderActivity.class);
		XListView list = (XListView) a.findViewById(R.id.listView);
		// Four rows: the two added orders and driver 1's two seed orders.
		waitRows(list, 4);
		assertEquals("进行中", cell(list, 0, R.id.txt_state));
		list.performItemClick(null, 1, 1);
		MyOrderDetailActivity d = open(MyOrderDetailActivity.class, started(a));
		assertEquals("2099-01-03 08:00:00", text(d, R.id.txt_time_yy));
		// An open order shows the contact button.
		assertEquals(View.VISIBLE, d.findViewById(R.id.btn_contact).getVisibility());
		click(d, R.id.btn_contact);
		Intent call = started(d);
		// ACTION_CALL with a tel: URI dials the customer directly.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000109", call.getDataString());
		list.performItemClick(null, 2, 2);
		d = open(MyOrderDetailActivity.class, started(a));
		click(d, R.id.btn_contact);
		// For Y2, whose ClientTel is not a phone number, no intent starts; a toast says the order
		// is a WeChat order instead.
		assertNull(started(d));
		assertEquals("该订单为微信订单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrUnreachableOrderHistoryShowsTheErrorImage() throws Exception {
		// Driver 2 has no orders, so the error image replaces the list.
		loggedIn("2", "13800000002");
		final MyOrderActivity a = open(MyOrderActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(R.id.errorImg).getVisibility() == View.VISIBLE;
			}
		});
		// rows returns -1 because no adapter was set for the empty result.
		assertEquals(-1, rows((XListView) a.findViewById(R.id.listView)));
		// Without an active network, the screen shows the error_net toast and the error image
		// again.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MyOrderActivity b = open(MyOrderActivity.class);
		waitForToast(str(R.string.error_net));
		assertEquals(View.VISIBLE, b.findViewById(R.id.errorImg).getVisibility());
	}

	@Test
	public void commentsPageToTheEnd() throws Exception {
		// Nine old comments plus the seed ones fill 12 rows, and the last row (cell 11) is an old
		// one.
		addOld("comments", 9, "Grade", "2", "Info", "OLD");
		Intent intent = fromMenu(R.id.txt_comm);
		DriverCommActivity a = open(DriverCommActivity.class, intent);
		XListView list = (XListView) a.findViewById(R.id.list_comm);
		waitRows(list, 10);
		assertEquals("师傅开车很稳，准时到达", cell(list, 0, R.id.txt_info));
		loadMoreToTheEnd(list);
		assertEquals("OLD", cell(list, 11, R.id.txt_info));
	}

	@Test
	public void commentsEmptyOrServerDown() throws Exception {
		loggedIn("2", "13800000002");
		final DriverCommActivity a = open(DriverCommActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(R.id.errorImg).getVisibility() == View.VISIBLE;
			}
		});
		// With the server stopped, the request ends in the error_server toast. The restart in
		// finally puts a new server in the shared field for the tests that follow.
		server.stop();
		try {
			open(DriverCommActivity.class);
			waitForToast(str(R.string.error_server));
		} finally {
			server = com.gc.server.BackendServer.start();
		}
	}

	@Test
	public void rechargesFromTheMenuInfoPanel() throws Exception {
		addOld("recharges", 10, "Balance", "5", "Info", "OLD");
		// The menu's info panel leads to the recharge list.
		Intent intent = fromMenu(R.id.layout_info);
		assertEquals(MyRechargeActivity.class.getName(), intent.getComponent().getClassName());
		MyRechargeActivity a = open(MyRechargeActivity.class, intent);
		// The total is driver 1's 860 with the points unit appended.
		assertEquals("860" + str(R.string.txt_fen), text(a, R.id.txt_total));
		XListView list = (XListView) a.findViewById(R.id.list_integral);
		waitRows(list, 10);
		assertEquals("推荐新司机奖励", cell(list, 0, R.id.txt_info));
		assertEquals("50" + str(R.string.txt_fen), cell(list, 0, R.id.txt_integral));
		loadMoreToTheEnd(list);
	}

	@Test
	public void pointsFromTheMenuPageToTheEnd() throws Exception {
		addOld("points", 9, "Fen", "5", "Content", "OLD");
		// The menu passes the shown points total along as the total extra, and the screen displays
		// it unchanged.
		Intent intent = fromMenu(R.id.txt_integral);
		assertEquals("860", intent.getStringExtra("total"));
		MyIntegralActivity a = open(MyIntegralActivity.class, intent);
		assertEquals("860", text(a, R.id.txt_total));
		XListView list = (XListView) a.findViewById(R.id.list_integral);
		waitRows(list, 10);
		assertEquals("20" + str(R.string.txt_fen), cell(list, 0, R.id.txt_integral));
		assertEquals("完成订单P20150301001", cell(list, 0, R.id.txt_info));
		loadMoreToTheEnd(list);
	}

	/**
	 * Opens the points screen for the given driver id with driver 1's phone and a total of 860.
	 * Driver 99 is used below to get the unknown-id answer.
	 */
	static MyIntegralActivity integral(String driverId) {
		loggedIn(driverId, TEL);
		return open(MyIntegralActivity.class, new Intent(app(), MyIntegralActivity.class).putExtra("total", "860"));
	}

	@Test
	public void exchangePointsForCash() throws Exception {
		final MyIntegralActivity a = integral("1");
		type(a, R.id.edt_account, "gc@alipay.example");
		type(a, R.id.edt_integral, "100");
		// Typing 100 points shows 99.00 cash and a 1.00 fee. These are computed as the text
		// changes, so the test polls for them.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.txt_cash).equals("99.00");
			}
		});
		assertEquals("1.00", text(a, R.id.txt_fee));
		click(a, R.id.btn_exchange);
		// The exchange click opens a confirm dialog that repeats the account, points and cash.
		Dialog ex = dialog();
		assertTrue(ex instanceof ExchangeDialog);
		assertEquals("gc@alipay.example", ((TextView) ex.findViewById(R.id.txt_account)).getText().toString());
		assertEquals("100", ((TextView) ex.findViewById(R.id.txt_integral)).getText().toString());
		assertEquals("99.00", ((TextView) ex.findViewById(R.id.txt_cash)).getText().toString());
		// Confirming sends the request; success shows a result dialog with exchange_succeed.
		ex.findViewById(R.id.btn_ok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog() instanceof BiddingResultDialog && dialog().isShowing();
			}
		});
		assertEquals(str(R.string.exchange_succeed), ((TextView) dialog().findViewById(R.id.txt_succeed)).getText().toString());
		// Closing the dialog saves the account for next time and clears the points field. On the
		// server, 100 points were taken (860 to 760) and a 99.00 withdrawal was recorded.
		dialog().findViewById(R.id.btn_dial).performClick();
		assertEquals("gc@alipay.example", new PrefsStore(app()).getString("aliAccount"));
		assertEquals("", text(a, R.id.edt_integral));
		assertEquals("760", server.driver(TEL).get("Balance"));
		assertEquals("99.00", server.records("withdrawals").get(0).get("Price"));
	}

	@Test
	public void exchangeChecksAndServerAnswers() throws Exception {
		MyIntegralActivity a = integral("1");
		// The checks run in order: an empty account first, then empty points.
		click(a, R.id.btn_exchange);
		assertEquals(str(R.string.error_account), ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_account, "gc@alipay.example");
		click(a, R.id.btn_exchange);
		assertEquals(str(R.string.error_integral), ShadowToast.getTextOfLatestToast());
		// 0 points is refused the same way as empty input.
		type(a, R.id.edt_integral, "0");
		click(a, R.id.btn_exchange);
		assertEquals(str(R.string.error_integral), ShadowToast.getTextOfLatestToast());
		// A leading zero is rejected while typing, without any click.
		type(a, R.id.edt_integral, "05");
		assertEquals(str(R.string.exchange_error_0), ShadowToast.getTextOfLatestToast());
		// 5000 passes the local checks. Cancel closes the dialog without sending anything; OK then
		// lets the server refuse 5000 against the 860 balance with exchange_error_fen.
		type(a, R.id.edt_integral, "5000");
		click(a, R.id.btn_exchange);
		dialog().findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog().isShowing());
		click(a, R.id.btn_exchange);
		dialog().findViewById(R.id.btn_ok).performClick();
		waitForToast(str(R.string.exchange_error_fen));
		// A decimal count reaches the server and comes back as error_input.
		type(a, R.id.edt_integral, "100.5");
		click(a, R.id.btn_exchange);
		dialog().findViewById(R.id.btn_ok).performClick();
		waitForToast(str(R.string.error_input));
		// An unknown driver id gets exchange_error_id.
		a = integral("99");
		type(a, R.id.edt_account, "gc@alipay.example");
		type(a, R.id.edt_integral, "100");
		click(a, R.id.btn_exchange);
		dialog().findViewById(R.id.btn_ok).performClick();
		waitForToast(str(R.string.exchange_error_id));
		// None of the refused requests changed driver 1's balance.
		assertEquals("860", server.driver(TEL).get("Balance"));
	}

	@Test
	public void moreTabPagesAndLogout() throws Exception {
		loggedIn("1", TEL);
		// The driver is marked online so that logout's change to 0 can be observed.
		server.driver(TEL).put("Online", "1");
		DriverMoreActivity a = open(DriverMoreActivity.class);
		click(a, R.id.txt_contact);
		MoreDetailActivity d = open(MoreDetailActivity.class, started(a));
		assertEquals(str(R.string.txt_contactus), text(d, R.id.txt_title));
		// Contact and disclaimer open the same detail screen; they differ only in the page id in
		// the loaded URL.
		assertTrue(shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl().contains("Single.aspx?id=2&"));
		click(a, R.id.txt_disclaimer);
		d = open(MoreDetailActivity.class, started(a));
		assertEquals(str(R.string.txt_disclaimer), text(d, R.id.txt_title));
		assertTrue(shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl().contains("Single.aspx?id=3&"));
		click(a, R.id.txt_gfwz);
		Intent site = started(a);
		// The site row opens its address with ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.vendor.example", site.getDataString());
		click(a, R.id.txt_ewm);
		DriverEWMActivity ewm = open(DriverEWMActivity.class, started(a));
		click(ewm, R.id.btn_back);
		assertTrue(ewm.isFinishing());
		click(a, R.id.txt_feedback);
		assertEquals(FeedbackActivity.class.getName(), started(a).getComponent().getClassName());
		click(a, R.id.txt_pay);
		assertEquals(DriverPayActivity.class.getName(), started(a).getComponent().getClassName());
		// Logout returns to LoginActivity and clears the saved login flag at once. Marking the
		// driver offline on the server happens in the background, hence the wait below.
		click(a, R.id.btn_logout);
		assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
		assertFalse(new PrefsStore(app()).getBoolean("1.4.0isLoginSucceed"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(server.driver(TEL).get("Online"));
			}
		});
	}

	@Test
	public void feedbackRefusesEmptyContentThenSends() throws Exception {
		loggedIn("1", TEL);
		FeedbackActivity a = open(FeedbackActivity.class);
		// Whitespace-only content counts as empty: the empty_content toast shows and nothing is
		// sent.
		type(a, R.id.edt_content, "  ");
		click(a, R.id.btn_feedback);
		assertEquals(str(R.string.empty_content), ShadowToast.getTextOfLatestToast());
		assertTrue(server.records("feedback").isEmpty());
		type(a, R.id.edt_content, "希望增加夜间模式，语音播报");
		// With the server down, the send fails: the progress dialog closes and the screen stays
		// open for another try.
		server.stop();
		try {
			click(a, R.id.btn_feedback);
			waitFor(() -> !a.progressDialog.isShowing());
			assertFalse(a.isFinishing());
		} finally {
			server = com.gc.server.BackendServer.start();
		}
		// After the restart, the same text goes through and the screen closes. The record holds
		// the content and the driver's phone.
		click(a, R.id.btn_feedback);
		waitForToast(str(R.string.fdb_succeed));
		assertTrue(a.isFinishing());
		Map<String, String> f = server.records("feedback").get(0);
		assertEquals("希望增加夜间模式，语音播报", f.get("content"));
		assertEquals(TEL, f.get("tel"));
	}
}
