/*
 * Recomputes the cash-out amount and fee on every keystroke in the exchange field, stores both on
 * the activity and asks its handler to redraw them.
 */
package com.gc.driver;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// 监听兑换金额输入框
final class ExchangeAmountWatcher implements TextWatcher {
	final MyIntegralActivity activity;

	ExchangeAmountWatcher(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	// 输入框文字改变，动态判断是否可以兑换
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String input = s.toString();

		if (TextUtils.isEmpty(input)) {
			activity.cash = 0;
			activity.fee = 0;
		} else if ((input.length() >= 2)
				&& String.valueOf(input.charAt(0)).equals("0")) {
			// A multi-digit input starting with zero is rejected, and cash and fee keep their
			// previous values, yet the handler message below is still sent.
			activity.clearIntegralValid();
			activity.showToast(R.string.exchange_error_0);
		} else {
			activity.cash = Double.parseDouble(s.toString());
			if (activity.cash != 0) {
				// 千分之五，最低1，最高25
				activity.fee = activity.cash * 5.0 / 1000.0;

				// Example: 100 gives 0.5, which is raised to 1, so cash becomes 99; 1000 gives 5
				// and cash 995; 10000 gives 50, capped at 25, so cash is 9975.
				if (activity.fee <= 1.0) {
					activity.fee = 1.0;
				} else if (activity.fee >= 25.0) {
					activity.fee = 25.0;
				}

				activity.cash -= activity.fee;
			}
		}
		
		activity.handler.sendEmptyMessage(0);
	}
}
