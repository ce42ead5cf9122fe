package com.gc.driver;

import android.view.View;

import com.gc.driver.util.ApiConstants;

final class BiddingSubmitListener implements View.OnClickListener {
	final DriverBiddingActivity activity;
	private final String bidId;

	BiddingSubmitListener(DriverBiddingActivity activity, String bidId) {
		this.activity = activity;
		this.bidId = bidId;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmDialog.dismiss();
		new BidSubmitTask(activity).execute(new String[] { activity.urlDriver.getBiddingUrl(
				DriverBiddingActivity.getLocation(activity)[0],
				DriverBiddingActivity.getLocation(activity)[1],
				ApiConstants.biddingNo, DriverBiddingActivity.prefs.getString("driverID"), bidId) });
	}
}
