/*
 * Redraws the cash and fee fields when ExchangeAmountWatcher posts a message, formatting each with
 * two decimals, for example 99 as 99.00 and 0.5 as 0.50.
 */
package com.gc.driver;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

final class IntegralUpdateHandler extends Handler {
	final MyIntegralActivity activity;

	IntegralUpdateHandler(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		DecimalFormat df = new DecimalFormat("0.00");
		activity.cashText.setText(df.format(activity.cash));
		activity.feeText.setText(df.format(activity.fee));
		super.handleMessage(msg);
	}
}
