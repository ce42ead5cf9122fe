/*
 * On click, cancels the empty activity's dialog and then finishes the activity, so one click
 * closes both.
 */
package com.gc.driver;

import android.view.View;

/**
 * 取消对话框并关闭页面事件监听类
 *
 */
final class CancelAndFinishListener implements View.OnClickListener
{
    final EmptyActivity activity;

    CancelAndFinishListener(EmptyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.dialog.cancel();

        activity.finish();
    }
}
