package com.gc.driver;

import android.content.Intent;
import android.view.View;

/**
 * 注册成功登陆按钮监听类
 * 
 */
final class RegSuccessCancelListener implements View.OnClickListener
{
	final RegisterTask task;

	RegSuccessCancelListener(RegisterTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(View v)
	{
		task.activity.successDialog.dismiss();
		task.activity.finish();

		task.activity.startActivity(new Intent(task.activity, LoginActivity.class));
	}
}
