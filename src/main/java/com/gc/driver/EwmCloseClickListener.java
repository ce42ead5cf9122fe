/*
 * Finishes the DriverEWMActivity given at construction when the bound view is clicked, closing
 * that screen. It keeps no other state.
 */
package com.gc.driver;

import android.view.View;

/**
 * 点击关闭二维码页面
 *
 */
final class EwmCloseClickListener implements View.OnClickListener {

    /**
     * 二维码活动
     */
    final DriverEWMActivity activity;
    
    /**
     * @param ewmActivity 二维码活动
     */
    EwmCloseClickListener(final DriverEWMActivity ewmActivity) {
        activity = ewmActivity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
