/*
 * Click handler that confirms a bid and sends it in the background.
 */
package com.gc.driver;

import android.view.View;

import com.gc.driver.util.ApiConstants;

final class BiddingSubmitListener implements View.OnClickListener {
	final DriverBiddingActivity activity;
	private final String price;

	BiddingSubmitListener(DriverBiddingActivity activity, String price) {
		this.activity = activity;
		this.price = price;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmDialog.dismiss();
		// getLocation is read twice, once for its first element and once for its second, and the
		// price is the one captured when the listener was built, not re-read from the screen.
		new BidSubmitTask(activity).execute(new String[] { activity.urlDriver.getBiddingUrl(
				DriverBiddingActivity.getLocation(activity)[0],
				DriverBiddingActivity.getLocation(activity)[1],
				ApiConstants.biddingNo, DriverBiddingActivity.prefs.getString("driverID"), price) });
	}
}
