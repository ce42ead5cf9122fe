/*
 * Starts a phone-number check after each edit whose trimmed input passes isValidPhone. The other
 * two callbacks do nothing.
 */
package com.gc.driver;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号码文本变化监听
 * 
 */
final class PhoneTextWatcher implements TextWatcher
{
	final DriverReg0Activity activity;

	PhoneTextWatcher(DriverReg0Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Every edit that leaves a valid number starts a new PhoneCheckTask, so retyping the same
		// number checks it again.
		if (DriverReg0Activity.isValidPhone(activity.phoneInput.getText()
				.toString()
				.trim()))
		{
			new PhoneCheckTask(activity).execute();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start,
			int count,
			int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start,
			int before,
			int count)
	{
	}
}
