/*
 * Fetches the VIP status in the background and stores a translated code under the "vip"
 * preference.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 检查VIP状态
 */
final class VipStatusTask extends AsyncTask<String, Void, String> {

	final DriverMainActivity activity;

	VipStatusTask(final DriverMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final String doInBackground(final String... params) {
		return request(params);
	}
	
	@Override
	protected final void onPostExecute(final String result) {
		// Replies map to stored values: "1" to "0", "2" to "2", "3" to "3", "4" to "1"; any other
		// non-empty reply changes nothing and shows no toast.
		if (TextUtils.isEmpty(result) || result.equals("error")) {
			activity.showToast(R.string.error_net);
		} else if (result.equals("1")) {
			activity.prefs.put("vip", "0");
		} else if (result.equals("2")) {
			activity.prefs.put("vip", "2");
		} else if (result.equals("3")) {
			activity.prefs.put("vip", "3");
		} else if (result.equals("4")) {
			activity.prefs.put("vip", "1");
		}
		super.onPostExecute(result);
	}

	/**
	 * 发起请求
	 */
	private String request(final String... params) {
		String result = "";
		if (NetworkUtil.isNetworkAvailable(activity)) {
			try {
				// 发送请求
				result = HttpUtil.send(params[0]);
			} catch (final Exception ex) {
				ex.printStackTrace();
				// On a failed request the exception message is appended to the abnormal-report URL
				// and sent, and result stays empty so the user sees a network error.
				HttpUtil.send(activity.urlDriver.getAbnormalUrl() + ex.getMessage());
			}
		}
		return result;
	}

}
