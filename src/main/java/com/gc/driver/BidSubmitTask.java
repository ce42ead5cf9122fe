/*
 * Submits a bid: shows the loading dialog, fetches params[0] off the main thread, then turns the
 * reply into a toast or into a result dialog kept in the activity's dialog field.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 提交报价
 */
final class BidSubmitTask extends AsyncTask<String, Void, String> {

	final DriverBiddingActivity activity;

	BidSubmitTask(DriverBiddingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected final String doInBackground(String... params) {
		// When offline it returns "" without making a request, so onPostExecute can tell a missing
		// connection apart from HttpUtil's "error".
		return NetworkUtil.isNetworkAvailable(activity) ? HttpUtil.get(params[0]) : "";
	}

	@Override
	protected final void onPostExecute(String result) {
		activity.loadingDialog.dismiss();
		if (TextUtils.isEmpty(result)) {
			activity.showToast(R.string.error_net);
		} else if ("error".equals(result)) {
			activity.showToast(R.string.error_server);
		} else {
			// 显示抢单结果
			activity.dialog = new BiddingResultDialog(activity);
			activity.dialog.setTitle(R.string.order_result);
			// Only the exact body "1" is a won bid; any other body shows the failure text with no
			// tip.
			if ("1".equals(result)) {
				activity.dialog.setSucceedText(R.string.bid_succeed);
				activity.dialog.setTipText(R.string.bid_tip);
			} else {
				activity.dialog.setSucceedText(R.string.order_failed);
			}
			activity.dialog.setDialListener(new DismissDialogListener(activity));
			activity.dialog.show();
		}
	}
}
