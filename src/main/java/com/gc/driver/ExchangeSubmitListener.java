/*
 * Validates the exchange form and, only when it passes, opens a confirmation dialog whose buttons
 * send or drop the request.
 */
package com.gc.driver;

import android.view.View;

import com.gc.driver.components.ExchangeDialog;

// 兑换金额提交监听器
final class ExchangeSubmitListener implements View.OnClickListener {
	final MyIntegralActivity activity;

	ExchangeSubmitListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The trimmed values are kept on the activity because the confirm listener reads them
		// later to build the request URL.
		activity.aliAccount = activity.accountEdit.getText().toString().trim();
		activity.integralInput = activity.integralEdit.getText().toString()
				.trim();
		activity.cashInput = activity.cashText.getText().toString().trim();

		// 数据合法性检查
		if (activity.checkAccount(activity.aliAccount)
				&& activity.checkIntegral(activity.integralInput)
				&& activity.checkCash(activity.cashInput)) {
			// The checks run in order and stop at the first failure, and a new dialog is built for
			// each valid submit.
			activity.exchangeDialog = new ExchangeDialog(activity);
			activity.exchangeDialog.setAccount(activity.aliAccount);
			activity.exchangeDialog.setIntegral(activity.integralInput);
			activity.exchangeDialog.setCash(activity.cashInput);
			activity.exchangeDialog
					.setOkListener(new ExchangeConfirmListener(this));
			activity.exchangeDialog
					.setCancelListener(new ExchangeCancelListener(this));
			activity.exchangeDialog.show();
		}
	}
}
