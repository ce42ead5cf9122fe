/*
 * Drives refresh and load-more on the order list by asking for ever larger batches.
 */
package com.gc.driver;

import com.gc.driver.components.XListViewListener;

// 创建列表分页监听器
final class OrderPagingListener implements XListViewListener {
	final MyOrderActivity activity;

	OrderPagingListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.listView.stopLoadMore();
		activity.page = 0;

		new OrderListTask(activity)
				.execute(activity.urlDriver.getMyOrdersUrl(10, 0,
						activity.driverId));
	}

	@Override
	public final void onLoadMore() {
		activity.listView.stopRefresh();
		activity.markLoaded();

		// page is bumped before use, so from 0 the first load-more asks for (1+1)*10 = 20 items,
		// then 30; refresh resets page to 0 and asks for 10.
		new OrderListTask(activity).execute(activity.urlDriver
				.getMyOrdersUrl((++activity.page + 1) * 10, 0,
						activity.driverId));
	}
}
