/*
 * Splash screen that starts push binding and the version check, logs in again in the background
 * from stored credentials if the saved flag is set, and after 1500 ms opens the main or the login
 * screen.
 */
package com.gc.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.gc.driver.service.CheckVersionService;
import com.gc.driver.service.LoginService;
import com.gc.driver.util.PrefsStore;

/**
 * 启动页：绑定推送、检查版本，稍后进入登录或主界面
 */
public class SplashActivity extends Activity implements Runnable {

	private PrefsStore prefs;
	private String versionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		prefs = new PrefsStore(this);
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// 绑定百度推送
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_API_KEY");
		// 检查版本
		startService(new Intent(this, CheckVersionService.class));
		// 已登录：后台重新登录
		if (prefs.getBoolean(versionName + "isLoginSucceed")) {
			Intent intent = new Intent(this, LoginService.class);
			intent.putExtra("name", prefs.getString("userName"));
			intent.putExtra("pwd", prefs.getString("password"));
			intent.putExtra("mark", 2);
			startService(intent);
		}
		new Handler().postDelayed(this, 1500);
	}

	@Override
	public void run() {
		if (prefs.getBoolean(versionName + "isLoginSucceed")) {
			startActivity(new Intent(this, DriverMainActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing removes the splash screen from the back stack.
		finish();
	}
}
