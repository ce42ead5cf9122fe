/*
 * Sends the login request in the background while a progress dialog shows. It then parses the JSON
 * reply into the shared LoginActivity.loginList and passes that list to handleLoginResult.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.pojo.LoginInfo;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.gclibrary.MyUrlDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

// 登陆请求
final class LoginTask extends AsyncTask<String, Void, String> {
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns an empty string when offline or when the request throws, after reporting the
	 * exception message to the abnormal-report URL.
	 */
	private String fetch(final String... params) {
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

		try {
			if (!TextUtils.isEmpty(info)) {
				LoginActivity.loginList = new ArrayList<LoginInfo>();
				// The list type comes from LoginInfoListType, because a plain class literal cannot
				// carry the element type Gson needs.
				Type type = new LoginInfoListType(this).getType();
				LoginActivity.loginList = new Gson().fromJson(info, type);

				activity.handleLoginResult(LoginActivity.loginList);
			} else if ("error".equals(info)) {
				activity.showToast(R.string.error_server);
			} else {
				activity.showToast(R.string.error_net);
			}
		} catch (JsonParseException e) {
			// A reply that is not valid JSON for a LoginInfo list ends here with the server error
			// toast.
			e.printStackTrace();
			activity.showToast(R.string.error_server);
		}

		super.onPostExecute(info);
	}

	@Override
	protected final void onPreExecute() {
		activity.dialog.show();

		super.onPreExecute();
	}
}
