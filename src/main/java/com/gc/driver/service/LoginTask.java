/*
 * Sends the login request off the main thread and handles the result on it. The response is parsed
 * as a JSON array of LoginInfo and the first entry's result is checked. Success stops LoginService
 * quietly; every other outcome shows a message and calls returnToLogin.
 */
package com.gc.driver.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class LoginTask extends AsyncTask {

	final LoginService service;

    LoginTask(LoginService service) {
        super();
        this.service = service;
    }

    /**
     * Returns "" when offline or when the request throws; on a throw it also reports the message
     * via the abnormal-report URL.
     */
    private String requestData(String... param) {
		String response = "";
		if (NetworkUtil.isConnected(this.service)) {// 判断网络是否连接
			try {
				response = HttpUtil.request(param[0]);
			} catch (Exception e) {
				e.printStackTrace();
				String abnormalUrl = service.urlDriver.getAbnormalUrl()
						+ e.getMessage();
				HttpUtil.request(abnormalUrl);
			}
		}
		return response;
	}

	@Override
	protected Object doInBackground(Object... param) {
		// The cast needs execute to receive a String[], as LoginService passes.
		return this.requestData((String[]) param);
	}

	@Override
	protected void onPostExecute(Object result) {
		String response = (String) result;
		try {
			if (!TextUtils.isEmpty(response) && !"error".equals(response)) {
				LoginService.loginInfos = new ArrayList();
				LoginInfoTypeToken typeToken = new LoginInfoTypeToken(this);
				Type type = typeToken.getType();
				LoginService.loginInfos = new Gson().fromJson(response, type);
				// A null or empty list yields "", which is treated as a failed login.
				String loginResult = LoginService.loginInfos == null || LoginService.loginInfos.isEmpty() ? ""
						: LoginService.loginInfos.get(0).getResult();
				if ("003".equals(loginResult)) {// 登陆成功
					this.service.stopSelf();
				} else {
				    this.service.returnToLogin();
				}
			} else if ("error".equals(response)) {
				this.service.showToast("返回结果错误");
                this.service.returnToLogin();
			} else {
                this.service.showToast("暂无数据");
                this.service.returnToLogin();
			}
		}
		catch(JsonParseException e) {
			// Malformed JSON also sends the user back to the login screen.
			e.printStackTrace();
            this.service.showToast("server error");
            this.service.returnToLogin();
		}

		super.onPostExecute(response);
	}
}
