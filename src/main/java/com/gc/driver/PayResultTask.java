/*
 * Asks the server for an order's state after payment and acts on the reply: "1" clears needTrade
 * and goes to LoginActivity, "2" saves the trade and offers a retry dialog. The loading dialog is
 * shown in onPreExecute and dismissed in onPostExecute, so the activity's loadingDialog must exist
 * before execute.
 */
package com.gc.driver;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.components.CustomDialog;

/**
 * 获取交易状态
 */
final class PayResultTask extends AsyncTask<String, Void, String> {

	final DriverPayActivity activity;

	PayResultTask(final DriverPayActivity activity) {
		this.activity = activity;
	}

	PayResultTask(final DriverPayActivity activity, final byte dummy) {
		this(activity);
	}

	@Override
	protected final String doInBackground(final String... params) {
		return request(params);
	}

	@Override
	protected final void onPostExecute(final String result) {
		activity.loadingDialog.dismiss();
		// An empty reply means no network or a failed request, since request returns "" in both
		// cases.
		if (TextUtils.isEmpty(result)) {
			DriverPayActivity.showToast(activity, R.string.error_net);
		} else if ("1".equals(result)) {
			DriverPayActivity.prefs.put("needTrade", false);
			DriverPayActivity.showToast(activity, R.string.pay_succeed);
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		} else if ("2".equals(result)) {
			// needTrade and tradeNo keep the unfinished trade in preferences for a later retry.
			DriverPayActivity.prefs.put("needTrade", true);
			DriverPayActivity.prefs.put("tradeNo", activity.tradeNo);
			activity.payHelper = new CustomDialog(activity, R.style.CustomBiddingDialog);
			activity.payHelper.setContent(R.string.dialog_pay);
			activity.payHelper.setOkButton(R.string.btn_ok, new RetryTradeClickListener(this));
			activity.payHelper.setCancelButton(R.string.btn_cancel, new CancelTradeClickListener(this));
			// The dialog cannot be dismissed with back, so the user must pick retry or cancel.
			activity.payHelper.setCancelable(false);
			activity.payHelper.show();
		} else {
			DriverPayActivity.showToast(activity, R.string.error_server);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingDialog.show();
		super.onPreExecute();
	}
	
	/**
	 * 请求交易状态
	 * 
	 * @param params
	 *            请求参数
	 * @return 交易状态
	 */
	private String request(final String... params) {
		String result = "";
		if (NetworkUtil.isNetworkAvailable(activity)) {
			try {
				// 发送请求
				result = HttpUtil.send(params[0]);
			} catch (final Exception ex) {
				ex.printStackTrace();
				// On failure the exception message is appended to the abnormal-report URL and
				// sent; result stays empty.
				HttpUtil.send(activity.urlDriver.getAbnormalUrl() + ex.getMessage());
			}
		}
		return result;
	}

}
