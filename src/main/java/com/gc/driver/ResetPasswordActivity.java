/*
 * Resets a forgotten password through worker threads. The code button stores the phone and runs
 * SendCodeRunnable on a new thread. The OK button stores the phone, code and both passwords,
 * disables itself, and runs VerifyCodeRunnable. The state and helpers are package-private and the
 * runnables and handler each receive this activity, so they can reach the stored inputs, the
 * countdown fields, the timer and the helpers below.
 */
package com.gc.driver;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.gc.driver.util.HttpUtil;
import com.gc.gclibrary.MyUrlDriver;

import java.util.Timer;

/**
 * 忘记密码：获取验证码、验证、重置密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	/**
	 * Written on the UI thread just before each worker thread starts; Thread.start makes these
	 * writes visible to the new thread.
	 */
	String phone, code, password, confirmPassword;
	Handler handler = new ResetPasswordHandler(this);
	Button codeButton, confirmButton;
	private EditText phoneEdit, codeEdit, pwdEdit, confirmEdit;
	/**
	 * Starting length of the verification-code wait, in seconds.
	 */
	int countdownSeconds = 60;
	int elapsedSeconds = 0;
	Timer countdownTimer;
	Runnable resetTask = new ResetPasswordRunnable(this);
	boolean passwordChanged;

	/**
	 * Lets worker code issue requests through the activity; the call is blocking.
	 */
	String sendRequest(String url) {
		return HttpUtil.request(url);
	}

	void showMessage(int res) {
		showToast(res);
	}

	// 重置成功，停止计时
	void onResetSucceed() {
		// The timer exists only once a code has been requested, hence the null check.
		if (countdownTimer != null) countdownTimer.cancel();
		passwordChanged = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reset_password);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		codeEdit = (EditText) findViewById(R.id.edt_code);
		pwdEdit = (EditText) findViewById(R.id.edt_pwd);
		confirmEdit = (EditText) findViewById(R.id.edt_pwd2);
		codeButton = (Button) findViewById(R.id.btn_code);
		codeButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_code:
				phone = phoneEdit.getText().toString().trim();
				new Thread(new SendCodeRunnable(this)).start();
				break;
			case R.id.btn_ok:
				phone = phoneEdit.getText().toString().trim();
				code = codeEdit.getText().toString().trim();
				password = pwdEdit.getText().toString().trim();
				confirmPassword = confirmEdit.getText().toString().trim();
				// Disabled before the thread starts so a second tap cannot launch a parallel
				// verification; nothing in this class enables it again.
				confirmButton.setClickable(false);
				new Thread(new VerifyCodeRunnable(this)).start();
				break;
		}
	}
}
