/*
 * Logs the driver in again in the background. onStart builds the login URL from the intent's
 * credentials and stored push IDs, then starts a LoginTask. The task either stops the service on
 * success or calls returnToLogin, which shows a toast, opens LoginActivity and stops the service.
 */
package com.gc.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.gc.driver.LoginActivity;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.pojo.LoginInfo;
import com.gc.gclibrary.MyUrlDriver;

import java.util.List;

public class LoginService extends Service {
	private PrefsStore prefs;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	/**
	 * Set from the latest login response by LoginTask and read statically elsewhere.
	 */
	public static List<LoginInfo> loginInfos;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent == null) {// 被系统重启时没有登录信息
			stopSelf();
			return;
		}
		// 获取传过来的用户名、密码和标记
		String name = intent.getStringExtra("name");
		String pwd = intent.getStringExtra("pwd");
		// A missing mark defaults to 0 and is sent as the string "0".
		int mark = intent.getIntExtra("mark", 0);
		prefs = new PrefsStore(this);
		String userId = prefs.getString("userID");
		String channelId = prefs.getString("channelID");
		String loginUrl = urlDriver.getLoginUrl(name, pwd, mark + "", userId,
				channelId);
		// "&Plat=1" is appended to every login URL.
		String url = loginUrl + "&Plat=1";

		// 登陆
		LoginTask loginTask = new LoginTask(this);
		// The request is asynchronous; onStart returns before the login result arrives.
		loginTask.execute(new String[]{url});

		String vip = prefs.getString("vip");
		if (vip.equals("0")) {
		} else if (vip.equals("3")) {
		}

		super.onStart(intent, startId);
	}

	final void returnToLogin() {
		Log.i("LOGIN_SERVICE", "login failed");
		showToast("信息验证失败，请重新登录");
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.stopSelf();
	}

	final void showToast(CharSequence content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
}
