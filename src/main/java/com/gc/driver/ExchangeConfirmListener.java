/*
 * Confirm button of the exchange dialog: it sends the withdrawal request and then closes the
 * dialog.
 */
package com.gc.driver;

import android.view.View;

final class ExchangeConfirmListener implements View.OnClickListener {
	final ExchangeSubmitListener exchangeSubmit;

	ExchangeConfirmListener(ExchangeSubmitListener exchangeSubmit) {
		this.exchangeSubmit = exchangeSubmit;
	}

	@Override
	public final void onClick(View v) {
		// The URL is built from the account, points and cash that ExchangeSubmitListener stored on
		// the activity when it opened this dialog.
		new ExchangeTask(exchangeSubmit.activity).execute(exchangeSubmit.activity.urlDriver
				.getWithdrawalUrl(exchangeSubmit.activity.driverId, exchangeSubmit.activity.integralInput,
						exchangeSubmit.activity.cashInput, exchangeSubmit.activity.aliAccount));
		exchangeSubmit.activity.exchangeDialog.cancel();
	}
}
