/*
 * Runs the location service's work on the thread that created it. Message 0 comes from onCreate
 * and the two-minute timer. It refreshes the push connection, restarts the location client and
 * uploads the last stored coordinates on a new thread. Message 1 comes from UploadPosTask after a
 * non-error upload response. It applies the server-returned state to the main screen's checkbox
 * and may broadcast a state change.
 */
package com.gc.driver.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.gc.driver.DriverMainActivity;
import com.gc.driver.util.NetworkUtil;

final class LocationHandler extends Handler {
    final LocationService service;

    LocationHandler(LocationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void handleMessage(Message msg) {
		String latitude;
		String longitude;
		Intent intent;
		switch (msg.what) {
			case 0:// 上传位置
				if (NetworkUtil.isConnected(this.service.getApplicationContext())) {
					if (PushManager.isConnected(this.service
							.getApplicationContext())) {
						// 先停止
						PushManager.stopWork(this.service
								.getApplicationContext());
						PushManager.resumeWork(this.service
								.getApplicationContext());
						// Push is restarted only when it already reports connected.
						PushManager.startWork(
								this.service.getApplicationContext(),
								PushConstants.LOGIN_TYPE_API_KEY,
								"YOUR_BAIDU_PUSH_API_KEY");
					}

						// LocationReceiver stops the client after each fix, so restarting here
						// asks for one fresh fix per tick.
						if (this.service.locationClient.isStarted()) {
							this.service.locationClient.stop();
						}
					this.service.locationClient.start();
					// The fix requested above arrives asynchronously, so this upload sends the
					// coordinates stored by an earlier fix.
					latitude = this
							.service.prefs.getString("latitude");
					longitude = this
							.service.prefs.getString("longitude");

					if (!TextUtils.isEmpty(latitude)
							&& !TextUtils.isEmpty(longitude)) {
						UploadPosTask uploadTask = new UploadPosTask(this.service,
								latitude, longitude);
						// The upload does network I/O, so it runs on its own thread rather than on
						// this handler's thread.
						Thread thread = new Thread(uploadTask);
						thread.start();
					}
				}
				break;
			case 1: // 修改状态开关
				try {
					// The login flag key is the app version name followed by "isLoginSucceed";
					// without it, state changes are ignored.
					if (this.service.prefs.getBoolean(this.service.versionName
							+ "isLoginSucceed")) {
						// State "0" checks the box and resets the counter. State "1" unchecks it
						// and broadcasts only when the counter is 0. Example: states 1,1,0,1
						// broadcast on the first and fourth messages only.
						if (this.service.state.equals("0")) {
							if (DriverMainActivity.stateCheckBox != null) {
								DriverMainActivity.stateCheckBox
										.setChecked(true);
								this.service.stateChangeCount = 0;
							}
						} else if (this.service.state.equals("1")) {
							if (DriverMainActivity.stateCheckBox != null) {
								DriverMainActivity.stateCheckBox
										.setChecked(false);
								if (this.service.stateChangeCount == 0) {
									intent = new Intent(
											"com.gc.driver.DriverStateReceiver");
									this.service.sendBroadcast(intent);
								}
                                // The counter only grows while the checkbox exists, so a missing
                                // checkbox never suppresses a later broadcast.
                                this.service.stateChangeCount++;
							}
						}
					}
				} catch (Exception e) {
				}
				break;
		}
	}
}
