/*
 * Re-runs the payment check from the retry dialog with a fresh PayVerifyTask, because an AsyncTask
 * instance can execute only once, then closes the dialog.
 */
package com.gc.driver.wxapi;

import android.view.View;

import com.gc.driver.pay.PayLauncher;

final class RetryClickListener implements View.OnClickListener {

	final PayVerifyTask task;

	RetryClickListener(final PayVerifyTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View v) {
		new PayVerifyTask(task.activity).execute(task.activity.urlDriver
				.getOrderUrl(PayLauncher.orderNo,
						task.activity.price,
						task.activity.prefs.getString("driverID")));
		task.activity.payDialog.dismiss();
	}

}
