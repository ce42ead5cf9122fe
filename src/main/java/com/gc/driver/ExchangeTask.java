/*
 * Runs the withdrawal request off the main thread and turns the server reply into feedback.
 * onPreExecute shows the activity's progress dialog and doInBackground fetches the URL.
 * onPostExecute hides the dialog and maps the reply to a toast or, on success, to a result dialog.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.gclibrary.MyUrlDriver;

// 创建异步任务
final class ExchangeTask extends AsyncTask<String, Void, String> {
	final MyIntegralActivity activity;

	ExchangeTask(MyIntegralActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns an empty string when offline or when the request throws; when it throws, the
	 * exception message is appended to the abnormal-report URL and sent as a second request.
	 */
	private String fetch(String... params) {
		String result = "";

		if (NetworkUtil.isConnected(activity)) {
			try {
				result = HttpUtil.get(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				// 上报异常信息
				String finalUrl = MyUrlDriver.getAbnormalUrl() + e.getMessage();
				HttpUtil.get(finalUrl);
			}
		}

		return result;
	}

	@Override
	protected final String doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected final void onPostExecute(String info) {
		activity.dialog.dismiss();

		// An empty reply means no connection or a failed request and ends in the network error
		// toast.
		if (!TextUtils.isEmpty(info)) {
			// Only the exact replies input_error, 0, 1, 2 and 3 get their own message, and any
			// other text is treated as a server error.
			if (info.equals("input_error")) {
				activity.showToast(R.string.error_input);
			} else if (info.equals("0")) {
				// 兑换成功
				activity.resultDialog = new BiddingResultDialog(activity);

				activity.resultDialog.setTitle(R.string.dialog_title);
				activity.resultDialog.setSucceedText(R.string.exchange_succeed);
				activity.resultDialog.setTipText(R.string.ex_succeed_tip);
				activity.resultDialog
						.setDialListener(new ExchangeSuccessListener(this));
				activity.resultDialog.show();
			} else if (info.equals("1")) {
				activity.showToast(R.string.exchange_error_fen);
			} else if (info.equals("2")) {
				activity.showToast(R.string.exchange_error_cash);
			} else if (info.equals("3")) {
				activity.showToast(R.string.exchange_error_id);
			} else {
				activity.showToast(R.string.error_server);
			}
		} else {
			activity.showToast(R.string.error_net);
		}

		super.onPostExecute(info);
	}

	@Override
	protected final void onPreExecute() {
		activity.dialog.show();

		super.onPreExecute();
	}
}
