/*
 * Sends the state URL in the background and shows the reply on DriverMainActivity's static state
 * checkbox, toasting on unexpected or missing replies. An empty string means no network, which
 * onPostExecute reports as a network error.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 更换状态
 * 
 */
final class CheckStateTask extends AsyncTask<String, Void, String> {
	
	final DriverMainActivity activity;

	CheckStateTask(final DriverMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final String doInBackground(final String... params) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			return HttpUtil.send(params[0]);
		} else {
			return "";
		}
	}
	
	@Override
	protected final void onPostExecute(final String result) {
		if (!TextUtils.isEmpty(result)) {
			// Both "1" and "0" leave the box checked; only "0" also shows the state_on toast.
			if (result.equals("1")) {
				DriverMainActivity.stateCheckBox.setChecked(true);
			} else if (result.equals("0")) {
				activity.showToast(R.string.state_on);
				DriverMainActivity.stateCheckBox.setChecked(true);
			} else {
				activity.showToast(R.string.error_server);
			}
		} else {
			activity.showToast(R.string.error_net);
		}
		super.onPostExecute(result);
	}

}
