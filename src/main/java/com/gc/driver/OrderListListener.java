/*
 * Drives paging of the pending-order list: refresh resets pageIndex to 1 and requests with 10,
 * while load-more re-requests the list with a larger size argument. Example: from pageIndex 1,
 * onLoadMore raises it to 2 and passes 20, and QueryOrdersTask then only notifies the existing
 * adapter.
 */
package com.gc.driver;

import com.gc.driver.components.XListViewListener;

final class OrderListListener implements XListViewListener {

	final DriverQueryActivity activity;

	OrderListListener(final DriverQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.listView.stopLoadMore();
		this.activity.loadingMore = false;
		this.activity.pageIndex = 1;
		new QueryOrdersTask(this.activity).execute(this.activity.urlDriver.getPendingListUrl(this.activity.prefs.get("city"), 10));
	}

	@Override
	public final void onLoadMore() {
		this.activity.listView.stopRefresh();
		this.activity.loadingMore = true;
		new QueryOrdersTask(this.activity).execute(this.activity.urlDriver.getPendingListUrl(this.activity.prefs.get("city"), ++this.activity.pageIndex * 10));
	}

}
