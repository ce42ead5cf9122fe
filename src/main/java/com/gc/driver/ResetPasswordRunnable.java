/*
 * Sends the reset request and maps the reply to a handler message: 1 becomes 30, 2 becomes 31 and
 * 4 becomes 32. Any other text becomes 41, an empty reply becomes 31, and an exception becomes 41.
 * All screen updates are left to the handler.
 */
package com.gc.driver;

import android.text.TextUtils;

/**
* Title:重置密码
*/
final class ResetPasswordRunnable implements Runnable {

	final ResetPasswordActivity activity;
	ResetPasswordRunnable(ResetPasswordActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result = activity.sendRequest(activity.urlDriver.getPasswordUrl(activity.phone,
				activity.password, activity.confirmPassword));
		try {
			if (!TextUtils.isEmpty(result)) {
				if (result.equals("1")) {
					// 修改密码成功
					activity.handler.sendEmptyMessage(30);
				} else if (result.equals("2")) {
					// 修改密码失败
					activity.handler.sendEmptyMessage(31);
				} else if (result.equals("4")) {
					// 密码不同
					activity.handler.sendEmptyMessage(32);
				} else {
					activity.handler.sendEmptyMessage(41);
				}
			} else {
				activity.handler.sendEmptyMessage(31);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(41);
		}
	}
}
