/*
 * TypeToken subclass capturing List<LoginInfo>, which LoginTask hands to Gson to parse the login
 * response array.
 */
package com.gc.driver.service;

import com.gc.driver.pojo.LoginInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LoginInfoTypeToken extends TypeToken<List<LoginInfo>> {
	final LoginTask task;

	LoginInfoTypeToken(LoginTask task) {
		super();
		this.task = task;
	}
}
