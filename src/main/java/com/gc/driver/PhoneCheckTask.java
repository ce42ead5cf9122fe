/*
 * Checks in the background whether the phone number in the registration input is already taken,
 * then passes the result to the activity's countdown handler. The number is read from the input
 * field when the task runs, not passed as a parameter. Reply "1" sends message 4, which enables
 * the code and next buttons; "3" sends message 3, which reports the number as registered and
 * disables them.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 手机号码检查任务类
 * 
 */
final class PhoneCheckTask extends AsyncTask
{
	final DriverReg0Activity activity;

	PhoneCheckTask(DriverReg0Activity activity)
	{
		this.activity = activity;
	}

	/** 模块私有HTTP请求方法 */
	private String checkPhone()
	{
		String result = "";

		// When offline, the result is empty and is shown as a network error.
		if (! NetworkUtil.isNetworkAvailable(activity)) return result;

		try
		{
			result = HttpUtil.request(activity.urlDriver.getCheckTelUrl(activity.phoneInput.getText()
					.toString()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			HttpUtil.request(activity.urlDriver.getAbnormalUrl() + e.getMessage());
		}

		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final Object doInBackground(Object... params)
	{
		return this.checkPhone();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		String response = (String) result;

		activity.loadingDialog.dismiss();
		if (TextUtils.isEmpty(response))
		{
			activity.showToastRes(R.string.error_net);
		}
		else if ("input_error".equals(response))
		{
			activity.showToastRes(R.string.error_input);
		}
		else
		{
			// Unlike the empty and input_error checks, this switch trims the reply, so "1" with
			// surrounding whitespace still matches. Other replies do nothing.
			switch (response.trim())
			{
				case "1":
					activity.countdownHandler.sendEmptyMessage(4);
					break;
				case "3":
					activity.countdownHandler.sendEmptyMessage(3);
					break;
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		// The dialog is shown on the UI thread before doInBackground starts.
		super.onPreExecute();
		activity.loadingDialog.show();
	}
}
