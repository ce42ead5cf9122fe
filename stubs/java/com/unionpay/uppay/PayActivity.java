// Stand-in for the UnionPay UPPay SDK's PayActivity: finishes at once with extra "pay_result" ("fail", or "success" after notifying the backend when the test switch is on).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		if (!intent.getBooleanExtra("paid", false)) {
			finishWith("fail");
			return;
		}
		final String tn = intent.getStringExtra("tn");
		new Thread() {
			@Override
			public void run() {
				notifyPaid(tn);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishWith("success");
					}
				});
			}
		}.start();
	}

	private void finishWith(final String result) {
		final Intent data = new Intent();
		data.putExtra("pay_result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	private static void notifyPaid(final String tradeNo) {
		try {
			String base = System.getenv("GC_BASE_URL");
			if (base == null || base.isEmpty()) base = "http://127.0.0.1:18808/";
			final HttpURLConnection conn = (HttpURLConnection) new URL(base + "API/Payment/NotifyHandler.ashx?trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")).openConnection();
			conn.getResponseCode();
			conn.disconnect();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
