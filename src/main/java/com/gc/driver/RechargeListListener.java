/*
 * Pull-to-refresh and load-more handler for the points list. Both ask the server for the current
 * page times ten items, so page 1 fetches 10 rows and page 3 fetches 30. Each reply replaces the
 * whole list.
 */
package com.gc.driver;

import com.gc.driver.components.XListViewListener;

final class RechargeListListener implements XListViewListener {
	
	final MyRechargeActivity activity;
	RechargeListListener(MyRechargeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.listView.stopLoadMore();
		activity.page = 1;
		RechargeListTask task = new RechargeListTask(activity);
		task.execute(new String[]{activity.urlDriver.getRechargeListUrl(activity.driverId, (activity.page) * 10)});
	}

	@Override
	public final void onLoadMore() {
		activity.listView.stopRefresh();
		activity.markLoaded();
		activity.page++;
		RechargeListTask task = new RechargeListTask(activity);
		task.execute(new String[]{activity.urlDriver.getRechargeListUrl(activity.driverId, (activity.page) * 10)});
	}
}
