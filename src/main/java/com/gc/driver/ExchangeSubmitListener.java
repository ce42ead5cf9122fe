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
		activity.aliAccount = activity.accountEdit.getText().toString().trim();
		activity.integralInput = activity.integralEdit.getText().toString()
				.trim();
		activity.cashInput = activity.cashText.getText().toString().trim();

		// 数据合法性检查
		if (activity.checkAccount(activity.aliAccount)
				&& activity.checkIntegral(activity.integralInput)
				&& activity.checkCash(activity.cashInput)) {
			activity.itemLoader = new ExchangeDialog(activity);
			activity.itemLoader.setAccount(activity.aliAccount);
			activity.itemLoader.setIntegral(activity.integralInput);
			activity.itemLoader.setCash(activity.cashInput);
			activity.itemLoader
					.setOkListener(new ExchangeConfirmListener(this));
			activity.itemLoader
					.setCancelListener(new ExchangeCancelListener(this));
			activity.itemLoader.show();
		}
	}
}
