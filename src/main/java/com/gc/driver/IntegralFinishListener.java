/*
 * Back button handler that closes the points activity.
 */
package com.gc.driver;

import android.view.View;

final class IntegralFinishListener implements View.OnClickListener {
	final MyIntegralActivity activity;

	IntegralFinishListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
