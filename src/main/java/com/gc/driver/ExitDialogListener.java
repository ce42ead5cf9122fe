/*
 * Handles the exit confirmation dialog's buttons. The positive button ends the whole process with
 * System.exit(0), while the negative button and any other choice just return.
 */
package com.gc.driver;

import android.content.DialogInterface;

/**
 * 退出对话框事件子监听
 * 
 */
final class ExitDialogListener implements DialogInterface.OnClickListener
{
	final FunctionMemoActivity activity;

	ExitDialogListener(FunctionMemoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE: // 关闭应用程序
				System.exit(0);
				break;
			case DialogInterface.BUTTON_NEGATIVE: // 取消
			default:
				break;
		}
	}

}
