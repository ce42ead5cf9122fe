/*
 * Connection for the main screen's link to the location service; both callbacks are empty, so it
 * keeps no handle to the service.
 */
package com.gc.driver;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 主界面与定位服务的连接
 */
final class DriverMainConnection implements ServiceConnection {

	final DriverMainActivity activity;

	DriverMainConnection(DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
