/*
 * Handles pull-to-refresh and load-more on the points list by re-requesting a growing number of
 * items.
 */
package com.gc.driver;

import com.gc.driver.components.XListViewListener;

// 积分明细分页监听
final class IntegralPagingListener implements XListViewListener {
	final MyIntegralActivity activity;

	IntegralPagingListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.listView.stopRefresh();
		activity.page = 1;

		// Refresh resets page to 1 and asks for 10; each load-more bumps page first, so page 1
		// becomes 2 and asks for 20, then 30.
		new IntegralListTask(activity).execute(activity.urlDriver.getIntegralUrl(
				activity.driverId, 10));
	}

	@Override
	public final void onLoadMore() {
		activity.listView.stopLoadMore();
		activity.markLoaded();

		new IntegralListTask(activity).execute(activity.urlDriver.getIntegralUrl(
				activity.driverId, ++activity.page * 10));
	}
}
