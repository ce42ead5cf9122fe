/*
 * Closes the feedback page on click by finishing its activity, without submitting anything.
 */
package com.gc.driver;

import android.view.View;

/**
 * 反馈页面关闭事件监听类
 * 
 */
final class CloseClickListener implements View.OnClickListener
{
	final FeedbackActivity activity;

	CloseClickListener(FeedbackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
