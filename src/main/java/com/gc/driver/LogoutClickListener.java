/*
 * Logs out by clearing the session SessionManager keeps for this activity's context, then finishes
 * the activity.
 */
package com.gc.driver;

import android.view.View;

import com.gc.driver.util.SessionManager;

/**
 * 退出系统事件监听类
 * 
 */
final class LogoutClickListener implements View.OnClickListener
{
	final EmptyActivity activity;

	LogoutClickListener(EmptyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.urlDriver.getApkUrl();
		SessionManager.getInstance(activity).clear();
		activity.finish();
	}
}
