/*
 * Click listener that closes the point-selection screen by calling finish, without setting a
 * result.
 */
package com.gc.driver;

import android.view.View;

/**
 * Title:地图页关闭监听器
 */
final class SelectPointCloseListener implements View.OnClickListener {

	final SelectPointActivity activity;
	SelectPointCloseListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
