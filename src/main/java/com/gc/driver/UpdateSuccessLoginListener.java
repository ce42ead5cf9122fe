/*
 * Handles OK on the update success dialog: dismisses it, opens the login page, then finishes the
 * edit page, reaching the activity through the owning task.
 */
package com.gc.driver;

import android.content.Intent;
import android.view.View;

/**
 * 修改成功重新登陆事件监听类
 * 
 */
final class UpdateSuccessLoginListener implements View.OnClickListener
{
	final UpdateDriverTask task;

	UpdateSuccessLoginListener(UpdateDriverTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(View v)
	{
		// 关闭提示框
		task.activity.successDialog.dismiss();

		// 跳转到登录页面并关闭当前Activity
		task.activity.startActivity(new Intent(task.activity, LoginActivity.class));
		task.activity.finish();
	}
}
