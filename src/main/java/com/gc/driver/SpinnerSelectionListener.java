/*
 * Keeps the activity's documentNo in step with the spinner. Each selection copies the label at the
 * chosen position from the static typeLabels array, and an empty selection leaves the last value.
 */
package com.gc.driver;

import android.view.View;
import android.widget.AdapterView;

/**
 * 下拉列表选择事件监听类
 * 
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	final DriverReg1Activity activity;

	SpinnerSelectionListener(DriverReg1Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// position indexes typeLabels directly, so the spinner's items must be in the same order
		// as that array.
		activity.documentNo = DriverReg1Activity.typeLabels[position];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
