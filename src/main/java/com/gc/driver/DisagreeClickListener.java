/*
 * Closes the disclaimer dialog and stores false under "isAgree", the counterpart of the agree
 * button's listener.
 */
package com.gc.driver;

import android.view.View;

/**
 * 不同意免责声明按钮监听类
 * 
 */
final class DisagreeClickListener implements View.OnClickListener
{
	final FunctionMemoActivity activity;

	DisagreeClickListener(FunctionMemoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.disclaimerDialog.dismiss();
		activity.prefs.putBoolean("isAgree", false);
	}
}
