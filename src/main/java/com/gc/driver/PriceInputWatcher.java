/*
 * Limits the length of the static priceEdit field. onTextChanged records the new text, and
 * afterTextChanged acts when that text is longer than four characters. It then removes the
 * character just before the cursor and puts the cursor back.
 */
package com.gc.driver;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 运费输入事件侦听器类
 * 
 */
final class PriceInputWatcher implements TextWatcher
{
	final DriverBiddingActivity activity;
	private CharSequence lastText; // 上次文本记录
	private int selectionStart; // 光标起始位置
	private int selectionEnd; // 光标结束位置

	PriceInputWatcher(DriverBiddingActivity activity)
	{
		this.activity = activity;
	}

	 @Override
	public final void afterTextChanged(Editable text)
	{
		this.selectionStart = DriverBiddingActivity.priceEdit
				.getSelectionStart();
		this.selectionEnd = DriverBiddingActivity.priceEdit.getSelectionEnd(); 

		if (this.lastText.length() > 4)
		{
			// For example, typing a fifth digit at the end of "1234" puts both start and end at 5,
			// so delete(4, 5) removes that digit.
			text.delete(this.selectionStart - 1, this.selectionEnd);
			int oldStart = this.selectionStart;
			// Setting the text triggers this watcher again. Its onTextChanged then records four
			// characters, so the nested afterTextChanged deletes nothing.
			DriverBiddingActivity.priceEdit.setText(text);
			DriverBiddingActivity.priceEdit.setSelection(oldStart);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count)
	{
		this.lastText = s;
	}

}
