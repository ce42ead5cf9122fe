// Stand-in for the UnionPay UPPay SDK's PayActivity: finishes at once with extra "pay_result" ("fail", or "success" after notifying the backend when the test switch is on).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import stubs.PaymentNotify;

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
				PaymentNotify.notifyPaid(tn);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishWith("success");
					}
				});
			}
		}.start();
	}

	/**
	 * Never answers "cancel", which UnionPay gives when the user quits paying.
	 */
	private void finishWith(final String result) {
		final Intent data = new Intent();
		data.putExtra("pay_result", result);
		setResult(RESULT_OK, data);
		finish();
	}

}
