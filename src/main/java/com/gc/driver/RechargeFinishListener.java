/*
 * Click listener that closes the recharge activity it holds by calling finish on it.
 */
package com.gc.driver;

import android.view.View;

final class RechargeFinishListener implements View.OnClickListener {

	final MyRechargeActivity activity;
	RechargeFinishListener(MyRechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
