/*
 * Each run counts elapsed seconds up and remaining seconds down. At 60 elapsed seconds it cancels
 * the timer and sends message 1; otherwise it sends message 0.
 */
package com.gc.driver;

import java.util.TimerTask;

final class ResetCountdownTask extends TimerTask {

	final ResetPasswordHandler handler;
	ResetCountdownTask(ResetPasswordHandler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		handler.activity.elapsedSeconds++;
		handler.activity.countdownSeconds--;
		// 超过一分钟
		if (handler.activity.elapsedSeconds == 60) {
			handler.activity.countdownTimer.cancel();
			handler.activity.handler.sendEmptyMessage(1);
		} else {
			handler.activity.handler.sendEmptyMessage(0);
		}
	}

}
