/*
 * After a driver update, closes the success dialog, finishes the edit page and then opens the
 * login page. It finishes before starting login, the reverse of the OK listener's order.
 */
package com.gc.driver;

import android.content.Intent;
import android.view.View;

/**
 * 修改成功退出事件监听类
 * 
 */
final class UpdateSuccessExitListener implements View.OnClickListener
{
	final UpdateDriverTask task;

	UpdateSuccessExitListener(UpdateDriverTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(View v)
	{
		// 关闭提示框
		task.activity.successDialog.dismiss();

		// 关闭当前Activity，返回登录页面
		task.activity.finish();
		task.activity.startActivity(new Intent(task.activity, LoginActivity.class));
	}
}
