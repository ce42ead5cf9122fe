/*
 * Three equivalent checks of whether the active network is connected; with no active network,
 * getActiveNetworkInfo returns null, which counts as not connected.
 */
package com.gc.driver.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态工具类
 */
public final class NetworkUtil {

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	public static boolean isAvailable(Context context) {
		return isConnected(context);
	}
}
