/*
 * Runs after each global layout pass of the order detail screen. On platform versions up to API
 * 10, it passes the measured height of the top layout to the scroll view as its top height.
 */
package com.gc.driver;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * Title:全局布局监听器
 * Description:当前页面全部从xml加载完成后会触发
 */
final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final MyOrderDetailActivity activity;
	DetailLayoutListener(MyOrderDetailActivity activity){
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		int height = activity.topLayout.getMeasuredHeight();
		// 如果系统版本低于3.0
		if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.GINGERBREAD_MR1)
			activity.scrollView.setTopHeight(height);
	}

}
