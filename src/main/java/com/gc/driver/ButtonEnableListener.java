/*
 * Keeps a button enabled only while a check box is ticked, so unticking disables it again and the
 * button follows every change of the box.
 */
package com.gc.driver;

import android.widget.Button;
import android.widget.CompoundButton;

// 勾选后按钮才可点击
final class ButtonEnableListener implements CompoundButton.OnCheckedChangeListener {
	final FunctionMemoPagerAdapter adapter;
	private final Button button;

	ButtonEnableListener(FunctionMemoPagerAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		button.setEnabled(isChecked);
	}
}
