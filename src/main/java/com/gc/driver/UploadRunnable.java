/*
 * Sends the exit notice for activity.driverId and only logs a failure; unlike ExitRunnable it
 * shuts nothing down.
 */
package com.gc.driver;

import com.gc.driver.util.HttpUtil;

final class UploadRunnable implements Runnable {

	final DriverMoreActivity activity;
	
	UploadRunnable(final DriverMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// 发送注销提醒
			HttpUtil.send(activity.urlDriver.getExitUrl(activity.driverId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
