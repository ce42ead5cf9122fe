/*
 * Loads the driver's details, stores them in the main screen's driverData and posts message 100 to
 * its handler.
 */
package com.gc.driver;

import com.gc.driver.pojo.DriverBase;
import com.gc.driver.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 读取司机信息，完成后通知主界面刷新
 */
final class DriverInfoLoader implements Runnable {

	final DriverMainActivity activity;

	DriverInfoLoader(DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String result = HttpUtil.request(activity.urlDriver.getDriverViewUrl(activity.driverId));
			activity.driverData = new Gson().fromJson(result, DriverBase.class);
			activity.handler.sendEmptyMessage(100);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
	}
}
