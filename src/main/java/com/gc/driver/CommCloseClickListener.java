/*
 * Finishes the DriverCommActivity given at construction when the bound view is clicked, closing
 * that screen. It keeps no other state.
 */
package com.gc.driver;

import android.view.View;

/**
 * 点击关闭评论页事件
 *
 */
final class CommCloseClickListener implements View.OnClickListener {
    
    /**
     * 我的评论Activity
     */
    final DriverCommActivity activity;
    
    /**
     * @param commActivity 我的评论Activity
     */
    CommCloseClickListener(final DriverCommActivity commActivity) {
        activity = commActivity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        activity.finish();
    }
    
}
