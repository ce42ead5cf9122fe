/*
 * Shuts the app down: reports the logout to the server, then clears notifications, stops the
 * service and push, finishes all tracked activities and ends the process.
 */
package com.gc.driver;

import android.app.NotificationManager;
import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.gc.driver.util.HttpUtil;

final class ExitRunnable implements Runnable {
	
	final DriverMainActivity activity;
	
	ExitRunnable(final DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A failed logout report is only logged, so the remaining shutdown steps still run.
		try {
			// 发送注销提醒
			HttpUtil.send(activity.urlDriver.getExitUrl(activity.driverId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		// 取消消息推送通知
		final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		// 停止服务
		activity.stopService(activity.serviceIntent);
		// 取消百度推送
		PushManager.stopWork(activity);
		activity.appManager.finishAll();
        // 退出程序
        System.exit(0);
	}

}
