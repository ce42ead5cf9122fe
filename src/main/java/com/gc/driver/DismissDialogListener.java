/*
 * Click listener that dismisses the dialog currently held by the bidding activity.
 */
package com.gc.driver;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final DriverBiddingActivity activity;
	DismissDialogListener(DriverBiddingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
	}
}
