/*
 * Background service that tracks the driver's position. onCreate takes a partial wake lock, sets
 * up geocoding and the location client, and sends one immediate upload message. It then schedules
 * LocationTimerTask every two minutes. LocationHandler, LocationReceiver, GeocodeResultListener
 * and UploadPosTask share its package-private fields: prefs, locationClient, geoCoder, driverId,
 * state, versionName and the counters. onDestroy cancels the timer, stops location and geocoding,
 * and releases the wake lock.
 */
package com.gc.driver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.util.Timer;

public class LocationService extends Service {

	PowerManager.WakeLock wakeLock;
	private LocationBinder binder = new LocationBinder();
	private Timer timer;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	LocationClient locationClient;
	String driverId;
	/**
	 * Counts consecutive "1" states since the last "0"; LocationHandler broadcasts only while it
	 * is 0.
	 */
	int stateChangeCount = 0;
	PrefsStore prefs;
	/**
	 * Number of fixes received; 0 means the city has not yet been looked up.
	 */
	int locateCount = 0;
	public static MyLocationData myLocationData = null;
	Handler handler = new LocationHandler(this);
	public static String city;
	public static String district;
	/**
	 * Last state parsed from an upload response. It is written on the upload thread and read by
	 * LocationHandler.
	 */
	String state = "";
	String versionName = "";
	GeoCoder geoCoder;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = new PrefsStore(this);
		// The partial wake lock keeps the CPU running with the screen off, so timer uploads
		// continue until onDestroy releases it.
		if (wakeLock == null) {
			//获取电源管理器对象
			PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
		driverId = prefs.getString("driverID");
		try {
			versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		this.geoCoder = GeoCoder.newInstance();
		this.geoCoder.setOnGetGeoCodeResultListener(new GeocodeResultListener(this));

		// 获取定位信息
		this.locationClient = new LocationClient(LocationService.this);
		this.locationClient.registerLocationListener(new LocationReceiver(LocationService.this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");
		// A 1000 ms scan span is set, but LocationReceiver stops the client after each fix.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		// Triggers the first restart-and-upload right away instead of waiting two minutes.
		handler.sendEmptyMessage(0);
		LocationTimerTask timerTask = new LocationTimerTask(this);
		// The daemon timer thread does not keep the process alive; the first tick comes after
		// 120000 ms, then every 120000 ms.
		timer = new Timer(true);
		timer.schedule(timerTask, 120000, 120000);// 2分钟上传一次位置
	}

	@Override
	public void onDestroy() {
		this.timer.cancel();
		this.locationClient.stop();
		this.geoCoder.destroy();
		// isHeld guards against releasing a lock that is not held, which would throw.
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
		super.onDestroy();
	}
}
