/*
 * Robolectric tests of the driver's yearly-fee payment screen, run against a live backend. Each
 * test logs in driver 2 and picks UnionPay, Alipay or WeChat pay on DriverPayActivity. It then
 * feeds the payment SDK's answer back into the app and checks toasts, dialogs, preferences and the
 * server's trade and driver records. The helpers split the flow into three steps: starting the
 * request, handing back the provider's answer, and asserting the result, with assertPaidAndRenewed
 * as the shared success check. Paid answers are switched on through static SDK flags, which each
 * test resets in a finally block because static state persists after the test. The two
 * unconfirmed-payment tests use the retry dialog and the needTrade/tradeNo preferences to show how
 * a trade is uploaded once the provider's notice reaches the server.
 */
package com.gc.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLEncoder;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.gc.driver.alipay.RsaSigner;
import com.gc.driver.pay.PayLauncher;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.wxapi.WXEntryActivity;
import com.gc.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/** Yearly fee (never-paid driver 2) with UnionPay, Alipay and WeChat pay; WeChat's callbacks. */
public class PayTest extends AppTest {
	/**
	 * Phone number of driver 2, used both to log in and to look the driver up through
	 * server.driver(TEL).
	 */
	static final String TEL = "13800000002";

	/**
	 * Logs in as driver 2, opens the pay screen and clicks the radio button with the given id to
	 * choose the method. These tests pass R.id.yl, R.id.zfb or R.id.wxzf, and the later pay click
	 * uses that choice.
	 */
	static DriverPayActivity payScreen(int method) {
		loggedIn("2", TEL);
		DriverPayActivity a = open(DriverPayActivity.class);
		a.findViewById(method).performClick();
		return a;
	}

	/** The UnionPay request that the pay button started. */
	static Intent unionPayRequest(final DriverPayActivity a) throws Exception {
		click(a, R.id.btn_pay);
		// The SDK call is started asynchronously, so this polls until a for-result start has been
		// recorded.
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		// Robolectric also records a for-result start in the plain started-activity queue.
		// Removing it here means a later started(screen) in assertPaidAndRenewed sees the
		// LoginActivity start rather than this request.
		shadowOf(a).getNextStartedActivity();
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	/** Runs the UnionPay activity on the request and hands its answer back. */
	static void unionPay(DriverPayActivity a, Intent request) throws Exception {
		// Creating the UnionPay activity with the request is enough for it to answer and finish.
		// Whether it answers paid follows UPPayAssistEx.setPaidForTest, as the paid and unpaid
		// tests show.
		final PayActivity up = Robolectric.buildActivity(PayActivity.class, request).create().get();
		waitFor(() -> up.isFinishing());
		// Passes the finished activity's result code and data back to the pay screen, keyed by the
		// same request intent, the way onActivityResult would receive them.
		shadowOf(a).receiveResult(request, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
	}

	/** The WeChat callback that the pay button led to. */
	static Intent weChatCallback(final DriverPayActivity a) throws Exception {
		click(a, R.id.btn_pay);
		// The WeChat path starts its callback activity as a plain start, so the next started
		// intent is the one to open WXPayEntryActivity with.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return started(a);
	}

	/**
	 * Linear search of the server's trade records by TradeNo. It returns null when no such trade
	 * was recorded, which the Alipay cancel case asserts.
	 */
	static Map<String, String> trade(String no) {
		for (Map<String, String> t : server.records("trades")) {
			if (no.equals(t.get("TradeNo"))) {
				return t;
			}
		}
		return null;
	}

	static void assertPaidAndRenewed(Activity screen, String tradeNo) throws Exception {
		waitForToast(str(R.string.pay_succeed));
		assertTrue(screen.isFinishing());
		assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
		assertEquals("1", trade(tradeNo).get("Used"));
		// Builds the date 364 days from now as yyyy-MM-dd. Strings in this format sort in date
		// order, so compareTo > 0 means the VIP end lies past that day, i.e. about a year was
		// added. The L suffix matters: 364 * 86400000 = 31,449,600,000, which is larger than int
		// can hold.
		String yearOn = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 364 * 86400000L));
		assertTrue(server.driver(TEL).get("VIPTimeE").compareTo(yearOn) > 0);
		// needTrade being cleared shows that no pending trade upload is left for the next visit.
		assertFalse(new PrefsStore(app()).getBoolean("needTrade"));
	}

	/**
	 * Waits for a new pay dialog that differs from before (pass null for the first one), is
	 * showing, and carries the dialog_pay text. This lets a retry dialog be told apart from the
	 * one it replaced.
	 */
	static Dialog waitPayDialog(final Dialog before) throws Exception {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView t = d == null ? null : (TextView) d.findViewById(R.id.txt_content);
			return d != before && d.isShowing() && t != null && str(R.string.dialog_pay).equals(t.getText().toString());
		});
		return ShadowDialog.getLatestDialog();
	}

	static void providerNotifies(String tradeNo) {
		// Asks the backend's notify handler at the GC_BASE_URL environment address to record the
		// provider's notice for tradeNo. The handler must answer exactly "success"; after that,
		// the app's verification of this trade can succeed.
		assertEquals("success", HttpUtil.get(System.getenv("GC_BASE_URL") + "API/Payment/NotifyHandler.ashx?trade_no=" + tradeNo));
	}

	@Test
	public void unpaidAnswersAreToldAndNothingIsRenewed() throws Exception {
		// UnionPay without the paid flag: the result comes back as a failure and the failure toast
		// shows.
		DriverPayActivity a = payScreen(R.id.yl);
		unionPay(a, unionPayRequest(a));
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());

		// Alipay: the pay click's remote call fails, and remote_call_failed is shown.
		a.findViewById(R.id.zfb).performClick();
		click(a, R.id.btn_pay);
		assertEquals(str(R.string.remote_call_failed), ShadowToast.getTextOfLatestToast());

		// WeChat: a callback with no paid answer is reported as a cancelled trade, and the entry
		// activity closes.
		a.findViewById(R.id.wxzf).performClick();
		WXPayEntryActivity wx = open(WXPayEntryActivity.class, weChatCallback(a));
		assertEquals("交易取消", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());
		// None of the three methods renewed anything, so driver 2's VIP end date is still empty.
		assertEquals("", server.driver(TEL).get("VIPTimeE"));
	}

	@Test
	public void alipayAnswersAreToldAndThePaidTradeIsVerified() throws Exception {
		DriverPayActivity a = payScreen(R.id.zfb);
		// Generates a fresh 1024-bit RSA key pair. The private key's encoding, Base64-encoded, is
		// the key string RsaSigner.sign takes to sign the order text.
		KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
		keys.initialize(1024);
		String key = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
		// The current milliseconds make the trade number unique per run, so trade() cannot match a
		// record from another run.
		a.tradeNo = "2026" + System.currentTimeMillis();
		String order = "partner=\"\"&out_trade_no=\"" + a.tradeNo + "\"&total_fee=\"" + a.price + "\"";
		// The signature is URL-encoded before it is appended, followed by sign_type.
		String info = order + "&sign=\"" + URLEncoder.encode(RsaSigner.sign(order, key), "UTF-8") + "\"&sign_type=\"RSA\"";
		new AliPayThread(a, info).start();
		// Without the paid flag, the SDK answers as cancelled by the user, and no trade reaches
		// the server.
		waitForToast("用户取消");
		assertNull(trade(a.tradeNo));
		// The flag is static, so it is reset in finally even when an assertion fails.
		AliPay.setPaidForTest(true);
		try {
			new AliPayThread(a, info).start();
			assertPaidAndRenewed(a, a.tradeNo);
		} finally {
			AliPay.setPaidForTest(false);
		}
	}

	@Test
	public void paidUnionPayIsVerifiedWithItsTradeNumber() throws Exception {
		DriverPayActivity a = payScreen(R.id.yl);
		Intent request;
		UPPayAssistEx.setPaidForTest(true);
		try {
			unionPay(a, request = unionPayRequest(a));
		} finally {
			UPPayAssistEx.setPaidForTest(false);
		}
		// The UnionPay request carries the screen's memo as its tn extra; the retry test later
		// names this same tn in the provider notice.
		assertEquals(a.memo, request.getStringExtra("tn"));
		assertPaidAndRenewed(a, a.tradeNo);
	}

	@Test
	public void unconfirmedPaymentIsRetriedThenItsTradeNumberUploaded() throws Exception {
		DriverPayActivity a = payScreen(R.id.yl);
		Intent request = unionPayRequest(a);
		String tradeNo = a.tradeNo;
		// UnionPay says success before its notice reached the server
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		Dialog ask = waitPayDialog(null);
		PrefsStore prefs = new PrefsStore(app());
		// The pending trade is saved before the user answers, so it survives leaving the screen.
		assertTrue(prefs.getBoolean("needTrade"));
		assertEquals(tradeNo, prefs.getString("tradeNo"));
		// OK retries the check, which fails again and shows a second dialog; that is why the wait
		// is given the first dialog as before.
		ask.findViewById(R.id.btn_ok).performClick();
		ask = waitPayDialog(ask);
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		// After cancel, the pay button turns into an upload-trade button.
		assertEquals(str(R.string.upload_trade), text(a, R.id.btn_pay));

		// Only now does the server learn of the payment, under the UnionPay tn.
		providerNotifies(request.getStringExtra("tn"));
		// A new pay screen still offers the upload, even with Alipay chosen, because needTrade is
		// set. Clicking it sends the saved tradeNo instead of starting a new order.
		DriverPayActivity again = payScreen(R.id.zfb);
		assertEquals(str(R.string.upload_trade), text(again, R.id.btn_pay));
		click(again, R.id.btn_pay);
		assertPaidAndRenewed(again, tradeNo);
	}

	@Test
	public void paidWeChatPayIsVerifiedWithItsOrderNumber() throws Exception {
		DriverPayActivity a = payScreen(R.id.wxzf);
		Intent callback;
		WXAPIFactory.setPaidForTest(true);
		try {
			callback = weChatCallback(a);
		} finally {
			WXAPIFactory.setPaidForTest(false);
		}
		WXPayEntryActivity wx = open(WXPayEntryActivity.class, callback);
		// The WeChat path is verified with PayLauncher's static orderNo, the number the pay click
		// produced.
		assertPaidAndRenewed(wx, PayLauncher.orderNo);
		// A successful payment also clears the saved login flag, which goes with sending the
		// driver back to LoginActivity.
		assertFalse(new PrefsStore(app()).getBoolean("1.4.0isLoginSucceed"));
	}

	@Test
	public void weChatCallbacksRetryCancelAndVerifyAgain() throws Exception {
		DriverPayActivity a = payScreen(R.id.wxzf);
		// WeChat answers OK before its notice reached the server
		Intent callback = weChatCallback(a).putExtra("wx_errCode", BaseResp.ErrCode.ERR_OK);
		// Built with setup() instead of open() so the same activity can receive a second intent
		// later through newIntent.
		ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup();
		Dialog ask = waitPayDialog(null);
		assertEquals(PayLauncher.orderNo, new PrefsStore(app()).getString("tradeNo"));
		ask.findViewById(R.id.btn_ok).performClick();
		ask = waitPayDialog(ask);
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		// After cancel, the entry activity stays open to receive another callback.
		assertFalse(wx.get().isFinishing());

		// The callback's prepay id is the number the server's notice is recorded under.
		providerNotifies(callback.getStringExtra("wx_prepayId"));
		// Redelivering the same callback runs the verification again, and it now succeeds.
		wx.newIntent(callback);
		assertPaidAndRenewed(wx.get(), PayLauncher.orderNo);

		// A share callback (COMMAND_SENDMESSAGE_TO_WX) with ERR_USER_CANCEL shows the cancel-share
		// toast, and WXEntryActivity then closes.
		WXEntryActivity share = open(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class)
				.putExtra("wx_command", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX).putExtra("wx_errCode", BaseResp.ErrCode.ERR_USER_CANCEL));
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}
}
