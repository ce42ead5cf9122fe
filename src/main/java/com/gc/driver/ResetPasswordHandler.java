/*
 * Runs the password-reset screen's steps on the handler's thread, keyed by message code. Codes 0
 * and 1 update and end the code countdown, and 10 and 11 follow sending the code. Codes 20 and 21
 * follow checking the code, 30 to 32 follow the reset itself, and 41 and 42 report server and
 * network errors. Every message first makes the confirm button clickable again.
 */
package com.gc.driver;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gc.driver.util.NetworkUtil;

import java.util.Timer;

/**
 * Title:验证码Handler
 */
final class ResetPasswordHandler extends Handler {

	final ResetPasswordActivity activity;
	ResetPasswordHandler(ResetPasswordActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.confirmButton.setClickable(true);
		switch (msg.what) {
		// 进行计时
		case 0:
			activity.codeButton.setText(activity.getResources().getString(R.string.btn_wait) + activity.getResources().getString(R.string.brackets1) + activity.countdownSeconds + activity.getResources().getString(R.string.brackets2));
			break;
		// 计时结束
		case 1:
			// Resetting both counters here lets the next successful send start a fresh 60-second
			// countdown.
			activity.countdownSeconds = 60;
			activity.elapsedSeconds = 0;
			activity.codeButton.setText(R.string.btn_code);
			activity.codeButton.setBackgroundResource(R.drawable.xml_btn_confirm);
			activity.codeButton.setClickable(true);
			break;
		// 发送成功
		case 10:
			activity.codeButton.setClickable(false);
			activity.codeButton.setBackgroundResource(R.drawable.xml_btn_cancel);
			activity.countdownTimer = new Timer();
			// 启动计时器，每1秒进行一次计时
			activity.countdownTimer.schedule(new ResetCountdownTask(this), 0, 1000);
			break;
		// 发送失败
		case 11:
			activity.showMessage(R.string.reset_unacquired);
			break;
		// 验证成功-进行重置
		case 20:
			// Without a network connection, message 42 is posted through activity.handler instead
			// of starting the reset thread.
			if (NetworkUtil.isNetworkAvailable(activity))
				new Thread(activity.resetTask).start();
			else
				activity.handler.sendEmptyMessage(42);
			break;
		// 验证失败
		case 21:
			activity.showMessage(R.string.veri_failed);
			break;
		// 重置成功-进入登录界面
		case 30:
			activity.showMessage(R.string.reset_succeed);
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.onResetSucceed();
			intent.putExtra("hasChangedPwd", activity.passwordChanged);
			activity.startActivity(intent);
			activity.finish();
			break;
		// 重置失败
		case 31:
			activity.showMessage(R.string.reset_failed);
			break;
		// 密码不同
		case 32:
			activity.showMessage(R.string.pwd_nosame);
			break;
		// 服务器异常
		case 41:
			activity.showMessage(R.string.error_server);
			break;
		// 网络不可用
		case 42:
			activity.showMessage(R.string.error_net);
			break;
		}
		super.handleMessage(msg);
	}

}
