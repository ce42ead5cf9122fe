/*
 * Publishes a carpool after a five-second countdown, with start and end chosen on a map. Tapping
 * start or end opens SelectPointActivity with request code 1 or 2, and onActivityResult stores the
 * chosen address. For the start, it also stores the coordinates. Publishing needs an end address;
 * it then starts a Timer that runs PublishCountdownTask every second and pulses the button. A
 * second tap during the countdown, or closing the screen, cancels the timer and removes queued
 * handler messages with what 1001.
 */
package com.gc.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pojo.CarpoolResult;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.util.Timer;

/**
 * Title:发布拼车界面，起点终点在地图上选取，倒计时5秒后发布，倒计时中再次点击取消
 */
public class PublishCarpoolActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound to this activity; messages with what 1001 are removed from it both on cancel and in
	 * onDestroy.
	 */
	Handler handler = new PublishCountdownHandler(this);
	/**
	 * onClick treats a non-null timer as a running countdown, so it must be nulled whenever the
	 * countdown stops.
	 */
	Timer countdownTimer;
	/**
	 * Reset to 5 on cancel, so the next publish counts down from five again.
	 */
	int countdownSeconds = 5;
	Button publishButton;
	private TextView startText, endText;
	LoadingDialog loadingDialog;
	CarpoolResult carpoolResult;
	PrefsStore preferences;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	String latitude, longitude, startAddress, endAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_publish_carpool);
		preferences = new PrefsStore(this);
		// 主界面传来的当前位置，经纬度为double
		startAddress = getIntent().getStringExtra("startPosition");
		// The main screen sends doubles, while the map picker returns strings, so both end up as
		// strings here; a missing extra becomes "0.0".
		latitude = String.valueOf(getIntent().getDoubleExtra("latitude", 0));
		longitude = String.valueOf(getIntent().getDoubleExtra("longitude", 0));
		startText = (TextView) findViewById(R.id.txt_start);
		startText.setText(startAddress);
		startText.setOnClickListener(this);
		endText = (TextView) findViewById(R.id.txt_end);
		endText.setOnClickListener(this);
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.txt_start:
			startActivityForResult(new Intent(this, SelectPointActivity.class), 1);
			break;
		case R.id.txt_end:
			startActivityForResult(new Intent(this, SelectPointActivity.class), 2);
			break;
		case R.id.btn_publish:
			// Cancelling clears the timer, drops any tick already queued on the handler, and
			// restores the count, animation and label, so the next tap starts fresh.
			if (countdownTimer != null) {
				// 倒计时中再次点击，取消发布
				countdownTimer.cancel();
				countdownTimer = null;
				handler.removeMessages(1001);
				countdownSeconds = 5;
				stopPulseAnimation();
				publishButton.setText(R.string.btn_publish);
			} else if (TextUtils.isEmpty(endAddress)) {
				showToast(R.string.select_end);
			} else {
				countdownTimer = new Timer();
				// A delay of 0 makes the first tick run at once, then every 1000 ms.
				countdownTimer.schedule(new PublishCountdownTask(this), 0, 1000);
				startPulseAnimation();
			}
			break;
		}
	}

	/**
	 * 地图选点返回：地址和经纬度均为String
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the earlier address and coordinates in place; data is read only
		// on RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			startAddress = data.getStringExtra("selectPoint");
			latitude = data.getStringExtra("latitude");
			longitude = data.getStringExtra("longitude");
			startText.setText(startAddress);
		} else {
			endAddress = data.getStringExtra("selectPoint");
			endText.setText(endAddress);
		}
	}

	@Override
	protected void onDestroy() {
		// 关闭界面时取消未完成的倒计时，不再发布
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		handler.removeMessages(1001);
		super.onDestroy();
	}

	void startPulseAnimation() {
		// Fades between full and 30% opacity every 500 ms and reverses forever, until
		// stopPulseAnimation clears it.
		Animation pulse = new AlphaAnimation(1.0f, 0.3f);
		pulse.setDuration(500);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		publishButton.startAnimation(pulse);
	}

	void stopPulseAnimation() {
		publishButton.clearAnimation();
	}
}
