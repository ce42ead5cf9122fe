/*
 * Back button handler that closes the order list activity.
 */
package com.gc.driver;

import android.view.View;

final class OrderFinishListener implements View.OnClickListener {
	final MyOrderActivity activity;

	OrderFinishListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
