/*
 * Fetches the payment data for the UnionPay flow: builds a new trade number, requests the purchase
 * URL in the background, and on success stores the reply as activity.memo and sends message 3 to
 * the activity's handler. A loading dialog covers the request from onPreExecute to onPostExecute.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

import java.util.Calendar;

/**
 * 获取支付地址
 */
final class FetchPayUrlTask extends AsyncTask<String, Void, String> {

	final DriverPayActivity activity;

	FetchPayUrlTask(final DriverPayActivity activity) {
		this.activity = activity;
	}

	FetchPayUrlTask(final DriverPayActivity activity, final byte dummy) {
		this(activity);
	}

	@Override
	protected final String doInBackground(final String... params) {
		return requestPayUrl();
	}
	
	@Override
	protected final void onPostExecute(final String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		// "error" marks no network or a failed request, and is checked first so it is never taken
		// as payment data.
		if (result.equals("error")) {
			DriverPayActivity.showToast(activity, R.string.error_net);
		} else if (TextUtils.isEmpty(result)) {
			activity.showToast(result);
		} else {
			activity.memo = result;
			activity.handler.sendEmptyMessage(3);
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onPreExecute() {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) activity.loadingDialog.show();
	}
	
	/**
	 * 请求支付地址
	 */
	private String requestPayUrl() {
		String result = "error";
		if (NetworkUtil.isNetworkAvailable(activity)) {
			try {
				// 生成订单号
				activity.tradeNo = Calendar.getInstance().get(Calendar.YEAR) + DriverPayActivity.buildOutTradeNo();
				// 发送请求
				result = HttpUtil.send(activity.urlDriver.getPurchaseUrl(DriverPayActivity.buildSubject(), activity.tradeNo, DriverPayActivity.prefs.get("driverID")).replace(" ", "%20"));
			} catch (final Exception ex) {
				result = "error";
			}
		}
		return result;
	}
	
}
