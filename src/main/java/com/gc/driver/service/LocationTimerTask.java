/*
 * Timer task that posts message 0 to the service's handler, so the upload work runs in
 * LocationHandler rather than on the timer thread.
 */
package com.gc.driver.service;

import android.os.Message;

import java.util.TimerTask;

final class LocationTimerTask extends TimerTask {
    final LocationService service;

    LocationTimerTask(LocationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        Message m = new Message();
        m.what = 0;
        this.service.handler.sendMessage(m);
    }
}
