/*
 * Dials activity.clientName through ACTION_CALL when tapped, then closes the bidding result
 * dialog.
 */
package com.gc.driver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gc.driver.components.BiddingResultDialog;

/**
 * 联系乘客
 */
final class CallClickListener implements View.OnClickListener {
	
	private final BiddingResultDialog dialog;
	final DriverQueryActivity activity;

	CallClickListener(final DriverQueryActivity activity, final BiddingResultDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
		// phone-call permission.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.clientName)));
		dialog.dismiss();
	}

}
