/*
 * Captures the generic type List of LoginInfo so Gson can parse the login reply into that list.
 */
package com.gc.driver;

import com.gc.driver.pojo.LoginInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// 登录信息列表格式
final class LoginInfoListType extends TypeToken<List<LoginInfo>> {
	final LoginTask loginTask;

	LoginInfoListType(LoginTask loginTask) {
		this.loginTask = loginTask;
	}
}
