/*
 * Highlights the dot for the selected introduction page and resets every other dot to the plain
 * background.
 */
package com.gc.driver;

import android.support.v4.view.ViewPager.OnPageChangeListener;

// 定义ViewPager的监听器
final class PageIndicatorListener implements OnPageChangeListener {
	final FunctionMemoActivity activity;

	PageIndicatorListener(FunctionMemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// 滑动结束，改变圆点背景
	@Override
	public final void onPageSelected(int position) {
		// The selected dot is set inside the loop and skipped by the reset, so with three dots and
		// position 1 only dot 1 stays focused.
		for (int i = 0; i < activity.indicators.length; i++) {
			activity.indicators[position]
					.setBackgroundResource(R.drawable.page_indicator_focused);
			if (position == i) {
				continue;
			}

			activity.indicators[i]
					.setBackgroundResource(R.drawable.page_indicator);
		}
	}
}
