/*
 * Click listener that closes the order detail activity it holds by calling finish on it.
 */
package com.gc.driver;

import android.view.View;

/**
 * Title:关闭页面监听器
 */
final class DetailFinishListener implements View.OnClickListener {

	final MyOrderDetailActivity activity;
	DetailFinishListener(MyOrderDetailActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
