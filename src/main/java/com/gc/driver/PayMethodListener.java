/*
 * Records the chosen payment method on the activity as payMode: 2 for R.id.zfb, 3 for R.id.wxzf
 * and 1 for R.id.yl; any other id leaves payMode unchanged.
 */
package com.gc.driver;

import android.widget.RadioGroup;

/**
 * 支付方式改变
 */
final class PayMethodListener implements RadioGroup.OnCheckedChangeListener {
	
	final DriverPayActivity activity;
	
	PayMethodListener(final DriverPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		switch (checkedId) {
			case R.id.zfb :
				activity.payMode = 2;
				break;
			case R.id.wxzf :
				activity.payMode = 3;
				break;
			case R.id.yl :
				activity.payMode = 1;
				break;
			default :
				break;
		}
	}

}
