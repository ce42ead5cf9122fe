package com.gc.driver;

import android.view.View;

/**
 * 取消对话框并关闭页面事件监听类
 *
 */
final class CancelClickListener2 implements View.OnClickListener
{
    final EmptyActivity activity;

    CancelClickListener2(EmptyActivity activity)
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
