/*
 * Shows the loading dialog before calling DriverMainActivity.exitApp, so it is visible while the
 * exit work runs.
 */
package com.gc.driver;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	
	final DriverMainActivity activity;

	ShowDialogClickListener(final DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.loadingDialog.show();
		DriverMainActivity.exitApp(activity);
	}

}
