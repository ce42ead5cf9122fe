/*
 * Opens the login page, then finishes this registration page so it is removed from the back stack.
 */
package com.gc.driver;

import android.content.Intent;
import android.view.View;

/**
 * 返回登录页面事件监听类
 * 
 */
final class ReturnToLoginListener implements View.OnClickListener
{
	final DriverReg2Activity activity;

	ReturnToLoginListener(DriverReg2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// 跳转到登陆界面
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
