/*
 * Closes the exit dialog and sends the task to the background with moveTaskToBack, so the app
 * keeps running rather than finishing.
 */
package com.gc.driver;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	
	final DriverMainActivity activity;
	
	ExitClickListener(final DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.exitDialog.dismiss();
		activity.moveTaskToBack(false);
	}

}
