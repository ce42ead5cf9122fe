/*
 * Relays messages to the driver main screen on the looper of the thread that created the handler.
 * A message whose what is 100 makes the screen show the driver info, and every other code is
 * ignored.
 */
package com.gc.driver;

import android.os.Handler;
import android.os.Message;

/**
 * 司机主界面的消息处理
 *
 */
final class MainHandler extends Handler {

    /**
     * 司机主界面
     */
    final DriverMainActivity activity;
    
    /**
     * @param mainActivity 司机主界面
     */
    MainHandler(final DriverMainActivity mainActivity) {
        activity = mainActivity;
    }
    
    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 100:
            DriverMainActivity.showDriverInfo(activity);
            break;
        default:
            break;
        }
        // The base handleMessage does nothing, and it is called after the switch for every
        // message.
        super.handleMessage(msg);
    }
    
}
