/*
 * Runs the publish countdown on the handler's thread. Each message 1001 shows the remaining
 * seconds on the publish button and decrements them. At zero it resets the count to five, stops
 * the timer and animation, restores the button and starts PublishCarpoolTask.
 */
package com.gc.driver;

import android.os.Handler;
import android.os.Message;

final class PublishCountdownHandler extends Handler {

	final PublishCarpoolActivity activity;
	PublishCountdownHandler(PublishCarpoolActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			if (activity.countdownSeconds != 0) {
				// The post-decrement shows the current value, so starting from 5 the button reads
				// 5, 4, 3, 2, 1, and the publish happens on the next tick.
				activity.publishButton.setText(activity.getResources().getString(R.string.publish_cancel) + activity.getResources().getString(R.string.brackets1) + (activity.countdownSeconds--) + activity.getResources().getString(R.string.brackets2));
			} else {
				activity.countdownSeconds = 5;
				activity.stopPulseAnimation();
				activity.publishButton.setClickable(true);
				activity.countdownTimer.cancel();
				activity.countdownTimer = null;
				activity.publishButton.setText(R.string.btn_publish);
				activity.stopPulseAnimation();
				PublishCarpoolTask task = new PublishCarpoolTask(activity);
				task.execute(new String[]{activity.urlDriver.getCarpoolUrl(activity.latitude,
						activity.longitude, activity.startAddress,
						activity.endAddress, activity.preferences.getString("driverID"))});
			}
			break;
		}
	}

}
