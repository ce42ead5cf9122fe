/*
 * Cancels DriverMainActivity's static wait dialog when tapped, going through the class rather than
 * the held activity.
 */
package com.gc.driver;

import android.view.View;

/**
 * 点击取消
 */
final class CancelClickListener implements View.OnClickListener {
	
	final DriverMainActivity activity;
	
	CancelClickListener(final DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		DriverMainActivity.waitDialog.cancel();
	}

}
