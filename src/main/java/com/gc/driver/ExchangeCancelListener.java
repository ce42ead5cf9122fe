/*
 * Closes the exchange confirmation dialog without sending any request.
 */
package com.gc.driver;

import android.view.View;

final class ExchangeCancelListener implements View.OnClickListener {
	final ExchangeSubmitListener exchangeSubmit;

	ExchangeCancelListener(ExchangeSubmitListener exchangeSubmit) {
		this.exchangeSubmit = exchangeSubmit;
	}

	@Override
	public final void onClick(View v) {
		exchangeSubmit.activity.exchangeDialog.cancel();
	}
}
