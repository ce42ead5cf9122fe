/*
 * Cancel action of the pending-trade dialog: relabels the pay button to upload_trade and closes
 * the dialog, keeping the saved tradeNo.
 */
package com.gc.driver;

import android.view.View;

final class CancelTradeClickListener implements View.OnClickListener {

	final PayResultTask task;

	CancelTradeClickListener(final PayResultTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View v) {
		task.activity.payButton.setText(R.string.upload_trade);
		task.activity.payHelper.dismiss();
	}

}
