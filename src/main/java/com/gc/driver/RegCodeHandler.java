/*
 * Applies registration-page UI updates on the thread that created it, driven by message codes from
 * the countdown timer task and the phone check. Codes 0 and 1 drive the code button's countdown
 * label and its reset. Codes 3 and 4 lock or unlock both the code and next buttons after a phone
 * check.
 */
package com.gc.driver;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时处理器类
 * 
 */
final class RegCodeHandler extends Handler
{
	final DriverReg0Activity activity;

	RegCodeHandler(DriverReg0Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0: // 当前显示秒数
				// Shows the wait label with the remaining seconds between the two bracket strings,
				// for example 57 after three ticks from 60.
				activity.codeButton.setText(activity.getResources()
						.getString(R.string.btn_wait)
						+ activity.getResources().getString(R.string.brackets1)
						+ activity.countdown
						+ activity.getResources().getString(R.string.brackets2));
				break;
			case 1: // 倒计时结束
				// Restores the counters the timer task changes each tick, so the next countdown
				// starts again from 60.
				activity.countdown = 60;
				activity.countTime = 0;
				activity.codeButton.setText(R.string.btn_code);
				activity.codeButton.setBackgroundResource(R.drawable.xml_btn_confirm);
				activity.codeButton.setClickable(true);
				break;
			case 3: // 已注册
				activity.showToast("该手机号码已注册过，不能重复注册");
				// Both buttons become unclickable and take the cancel background, which blocks
				// registration with this number.
				activity.codeButton.setClickable(false);
				activity.codeButton.setText(R.string.btn_code);
				activity.codeButton.setBackgroundResource(R.drawable.xml_btn_cancel);

				activity.nextButton.setClickable(false);
				activity.nextButton.setBackgroundResource(R.drawable.xml_btn_cancel);
				break;
			case 4: // 可注册
				// Reverses case 3 when a later check finds the number free.
				activity.codeButton.setClickable(true);
				activity.codeButton.setText(R.string.btn_code);
				activity.codeButton.setBackgroundResource(R.drawable.xml_btn_confirm);

				activity.nextButton.setClickable(true);
				activity.nextButton.setBackgroundResource(R.drawable.xml_btn_confirm);
				break;
		}

		super.handleMessage(msg);
	}
}
