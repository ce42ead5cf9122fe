/*
 * Starts a WeChat payment: launch builds an order number and reads the driver ID, run fetches the
 * signed prepay fields off the main thread, and pay, back on the UI thread, fills a PayReq and
 * hands it to the WeChat SDK.
 */
package com.gc.driver.pay;

import android.app.Activity;
import android.widget.Toast;

import com.gc.driver.R;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 微信支付：生成订单号，向服务器取预支付信息后调起微信
 */
public final class PayLauncher implements Runnable {

	private static final String APP_ID = "WX_PAY_APP_ID_PLACEHOLDER";

	/** 微信支付订单号，支付结果页据此查询 */
	public static String orderNo;

	private final Activity activity;

	private String driverId;

	public PayLauncher(Activity activity) {
		this.activity = activity;
	}

	public void launch() {
		// A 14-digit local timestamp plus a zero-padded 5-digit random part (for example 42
		// becomes "00042"), 19 characters in all; because the field is static, a second launch
		// overwrites it.
		orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE).format(new Date())
				+ String.format(Locale.CHINESE, "%05d", new Random().nextInt(100000));
		driverId = new PrefsStore(activity).getString("driverID");
		new Thread(this).start();
	}

	@Override
	public void run() {
		final String json = HttpUtil.get(MyUrlDriver.getWxKeyUrl() + "?out_trade_no=" + orderNo + "&DriverID=" + driverId);
		// pay runs on the UI thread because its error path shows a Toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pay(json);
			}
		});
	}

	private void pay(String json) {
		try {
			JSONObject object = new JSONObject(json);
			PayReq req = new PayReq();
			req.appId = object.getString("appid");
			req.partnerId = object.getString("partnerid");
			req.prepayId = object.getString("prepayid");
			req.nonceStr = object.getString("noncestr");
			req.timeStamp = object.getString("timestamp");
			req.packageValue = object.getString("package");
			req.sign = object.getString("sign");
			IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
			api.registerApp(APP_ID);
			api.sendReq(req);
		} catch (JSONException e) {
			// HttpUtil's "error" reply fails parsing and gets the network-error text; any other
			// body that is unparseable or missing a field gets the server-error text.
			Toast.makeText(activity, "error".equals(json) ? R.string.error_net : R.string.error_server, Toast.LENGTH_SHORT).show();
		}
	}
}
