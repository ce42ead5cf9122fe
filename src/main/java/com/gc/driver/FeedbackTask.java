/*
 * Submits feedback in the background. onPreExecute shows the progress dialog, doInBackground
 * requests the URL given as the first parameter, and onPostExecute dismisses the dialog and reads
 * the reply. "1" clears the editor and closes the page, "0" reports failure, and an empty reply
 * means no network or a failed request.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 反馈任务类
 * 
 */
@SuppressWarnings("rawtypes")
final class FeedbackTask extends AsyncTask
{
	final FeedbackActivity activity;

	FeedbackTask(FeedbackActivity activity)
	{
		this.activity = activity;
	}

	/** 模块私有HTTP请求方法 */
	private String request(String... args)
	{
		// Stays empty when offline or when the request throws, and onPostExecute shows that as a
		// network error.
		String result = "";

		if (! NetworkUtil.isNetworkAvailable(activity)) return result;

		try
		{
			result = HttpUtil.request(args[0]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Sends the exception message to the abnormal-event URL and ignores the return value.
			HttpUtil.request(activity.urlDriver.getAbnormalUrl() + e.getMessage());
		}

		return result;
	}

	/** 底层异步线程方法 */
	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(Object... params)
	{
		return this.request((String[]) params);
	}

	/** 响应Post方法 */
	@Override
	protected final void onPostExecute(Object result)
	{
		String response = (String) result;

		activity.progressDialog.dismiss();
		if (TextUtils.isEmpty(response))
		{
			activity.showToast(R.string.error_net);
		}
		else
		{
			// Replies other than "1" and "0" show nothing.
			if ("1".equals(response))
			{
				activity.showToast(R.string.fdb_succeed);
				// Clears the typed text before finishing the activity.
				activity.contentEdit.setText("");
				activity.finish(); // 关闭当前Activity
			}
			else if ("0".equals(response))
			{
				activity.showToast(R.string.fdb_failed);
			}
		}

		super.onPostExecute(response);
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog.show();

		super.onPreExecute();
	}
}
