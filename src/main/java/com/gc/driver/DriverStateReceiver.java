/*
 * Ignores the intent's contents and calls DriverMainActivity's static status refresh, then its
 * wait dialog.
 */
package com.gc.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 司机状态广播：服务器返回忙碌状态时由定位服务发出
 */
public class DriverStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DriverMainActivity.notifyDriverStatus();
		DriverMainActivity.showWaitDialog();
	}

}
