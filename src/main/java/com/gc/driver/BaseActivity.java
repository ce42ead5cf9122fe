/*
 * Base for screens that adds each instance to the shared ActivityHelper list in onCreate and drops
 * it in onDestroy, so finishAll can close every screen still open; showToast shows a string
 * resource briefly, showMessage shows raw text for longer.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.gc.driver.util.ActivityHelper;

/**
 * 界面基类：登记到界面栈，提供提示方法
 */
public abstract class BaseActivity extends Activity {

	ActivityHelper appManager = ActivityHelper.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appManager.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}

	public void showToast(int res) {
		Toast.makeText(this, getResources().getString(res), Toast.LENGTH_SHORT).show();
	}

	// 显示提示信息（如审核意见）
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
