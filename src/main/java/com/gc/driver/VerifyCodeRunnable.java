/*
 * Checks the entered code with the server. Reply 1 posts message 20, which starts the reset, while
 * an empty, error or other reply posts 21. An exception shows the server-error message directly
 * instead of posting a handler message.
 */
package com.gc.driver;

import android.text.TextUtils;

/**
* Title:验证验证码
*/
final class VerifyCodeRunnable implements Runnable {

	final ResetPasswordActivity activity;
	VerifyCodeRunnable(ResetPasswordActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String result = activity.sendRequest(activity.urlDriver.getSmsCheckUrl(activity.phone,
				activity.code));
		try {
			if (!TextUtils.isEmpty(result) && !result.equals("error")) {
				if (result.equals("1")) {
					// 匹配成功-进行重置
					activity.handler.sendEmptyMessage(20);
				} else {
					// 匹配失败
					activity.handler.sendEmptyMessage(21);
				}
			} else {
				// 匹配失败
				activity.handler.sendEmptyMessage(21);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showMessage(R.string.error_server);
		}
	}

}
