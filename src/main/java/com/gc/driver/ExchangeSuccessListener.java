/*
 * After a successful exchange it saves the account to preferences, closes the result dialog and
 * empties the points field, which makes ExchangeAmountWatcher reset cash and fee to zero.
 */
package com.gc.driver;

import android.view.View;

final class ExchangeSuccessListener implements View.OnClickListener {
	final ExchangeTask exchangeTask;

	ExchangeSuccessListener(ExchangeTask exchangeTask) {
		this.exchangeTask = exchangeTask;
	}

	@Override
	public final void onClick(View v) {
		exchangeTask.activity.prefs.putString("aliAccount", exchangeTask.activity.aliAccount);
		exchangeTask.activity.resultDialog.cancel();
		exchangeTask.activity.integralEdit.setText("");
	}
}
