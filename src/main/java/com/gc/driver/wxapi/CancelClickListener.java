/*
 * Closes the retry dialog when its cancel button is pressed, leaving the stored pending trade
 * untouched.
 */
package com.gc.driver.wxapi;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final PayVerifyTask task;

	CancelClickListener(final PayVerifyTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View v) {
		task.activity.payDialog.dismiss();
	}

}
