/*
 * Unbound started service that stops at once when the "noCheck" preference is set; otherwise it
 * turns its own version name into a number and runs CheckVersionTask against the version URL.
 */
package com.gc.driver.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.gc.driver.components.CustomDialog;
import com.gc.driver.pojo.UpdateInfo;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

/**
 * 版本检测服务，有新版本时弹出更新对话框
 */
public class CheckVersionService extends Service {
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	UpdateInfo updateInfo;
	double latestVersion;
	double currentVersion;
	PrefsStore prefs;
	CustomDialog updateDialog;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		prefs = new PrefsStore(this);
		if (prefs.getBoolean("noCheck")) {// 不再提示
			stopSelf();
		} else {
			try {
				// 1.4.0转为1.40，与服务器的版本号格式相同
				String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				// dot points just past the first '.', and only the later dots are dropped:
				// "1.10.2" gives "1.102", and a name without dots gives dot 0, so "3" parses as
				// 3.0; if the name can't be read, currentVersion stays 0.
				int dot = versionName.indexOf(".") + 1;
				currentVersion = Double.parseDouble(versionName.substring(0, dot) + versionName.substring(dot).replace(".", ""));
			} catch (PackageManager.NameNotFoundException e) {
			}
			new CheckVersionTask(this).execute(new String[]{urlDriver.getVersionUrl()});
		}
		return super.onStartCommand(intent, flags, startId);
	}

	final void onCheckFailed() {
		stopSelf();
	}
}
