/*
 * Requests an SMS code for the entered phone. Reply 1 posts message 10, which starts the
 * countdown, while an empty, error or other reply posts 11. An exception shows the server-error
 * message directly instead of posting a message.
 */
package com.gc.driver;

import android.text.TextUtils;

/**
* Title:发送验证码
*/
final class SendCodeRunnable implements Runnable {

	final ResetPasswordActivity activity;
	SendCodeRunnable(ResetPasswordActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String result = activity.sendRequest(activity.urlDriver.getSmsUrl(activity.phone));
		try {
			if (!TextUtils.isEmpty(result) && !result.equals("error")) {
				if (result.equals("1"))
					// 发送成功
					activity.handler.sendEmptyMessage(10);
				else
					// 发送失败
					activity.handler.sendEmptyMessage(11);
			} else {
				// 发送失败
				activity.handler.sendEmptyMessage(11);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showMessage(R.string.error_server);
		}
	}

}
