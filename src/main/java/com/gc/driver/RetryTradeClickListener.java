/*
 * Retry action of the pending-trade dialog: starts a fresh PayResultTask for the same tradeNo,
 * price and driver, since an AsyncTask instance executes only once, then closes the dialog.
 */
package com.gc.driver;

import android.view.View;

final class RetryTradeClickListener implements View.OnClickListener {

	final PayResultTask task;

	RetryTradeClickListener(final PayResultTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View v) {
		new PayResultTask(task.activity, (byte) 0).execute(task.activity.urlDriver.getOrderUrl(task.activity.tradeNo, task.activity.price, DriverPayActivity.prefs.get("driverID")));
		task.activity.payHelper.dismiss();
	}

}
