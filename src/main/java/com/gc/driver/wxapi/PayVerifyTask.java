/*
 * Asks the server whether a WeChat payment was settled and then updates the UI. onPreExecute shows
 * the activity's loading dialog, doInBackground fetches the order URL off the main thread, and
 * onPostExecute hides the dialog and acts on the reply text. The task reads and writes the owning
 * WXPayEntryActivity's package-private fields directly, so it must be built with that activity.
 */
package com.gc.driver.wxapi;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.gc.driver.LoginActivity;
import com.gc.driver.R;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.pay.PayLauncher;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

final class PayVerifyTask extends AsyncTask<String, Integer, String> {

	final WXPayEntryActivity activity;

	PayVerifyTask(final WXPayEntryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Uses only params[0]. Returns the response body, or "" when there is no network or the
	 * request throws; on a throw, the exception message is also sent to the abnormal-report URL.
	 */
	private String queryPayResult(final String... params) {
		String result = "";
		System.out.println("33333333333333333333333");
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			try {
				System.out.println("4444444444444444");
				result = HttpUtil.get(params[0]);
				System.out.println("555555555555555555555");
			} catch (final Exception e) {
				e.printStackTrace();
				HttpUtil.get(this.activity.urlDriver.getAbnormalUrl()
						+ e.getMessage());
			}
		}
		return result;
	}

	@Override
	protected final String doInBackground(final String... param) {
		return queryPayResult(param);
	}

	@Override
	protected final void onPostExecute(final String result) {
		activity.loadingDialog.dismiss();
		System.out.println("6666666666666666");
		// An empty reply covers both no network and a failed request, so both lead to the
		// network-error toast.
		if (!TextUtils.isEmpty(result)) {
			// Reply "1" means the trade is settled: the pending flag is cleared and the
			// per-version login flag is reset before the driver is sent to the login screen.
			if ("1".equals(result) ) {
				activity.prefs.putBoolean("needTrade", false);
				Toast.makeText(activity,activity.getResources().getString(R.string.pay_succeed),Toast.LENGTH_SHORT).show();
				activity.prefs.putBoolean(activity .versionName + "isLoginSucceed", false);
				final Intent loginIntent = new Intent(activity,LoginActivity.class);
				activity.startActivity(loginIntent);			
				activity.finish();
			}
			else if ("2".equals(result)) {
				// Reply "2" keeps the order pending under tradeNo and shows a dialog that cannot
				// be cancelled, offering retry or dismissal; any other reply gets the server-error
				// toast.
				activity.prefs.putBoolean("needTrade", true);
				activity.prefs.putString("tradeNo", PayLauncher.orderNo);
				activity.payDialog = new CustomDialog(activity,R.style.CustomBiddingDialog);
				activity.payDialog.setContent(R.string.dialog_pay);
				activity.payDialog.setOkButton(R.string.btn_ok,new RetryClickListener(this));
				activity.payDialog.setCancelButton(R.string.btn_cancel,new CancelClickListener(this));
				activity.payDialog.setCancelable(false);
				activity.payDialog.show();
			} else {
				Toast.makeText(activity,activity.getResources().getString(R.string.error_server),Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity,activity.getResources().getString(R.string.error_net), Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		System.out.println("111111111111111111111");
		activity.loadingDialog.show();
		System.out.println("22222222222222222222222222");
		super.onPreExecute();
	}
	
}
