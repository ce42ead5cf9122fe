/*
 * Timer task that posts message 1001 to the activity's handler on each run, so the countdown
 * updates happen on the handler's thread.
 */
package com.gc.driver;

import java.util.TimerTask;

final class PublishCountdownTask extends TimerTask {

	final PublishCarpoolActivity activity;
	PublishCountdownTask(PublishCarpoolActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(1001);
	}

}
