/*
 * Starts a grab request for one order row: records the row as activity.selectedIndex, then runs
 * DriverQueryTask with the pend URL built from the first two elements of getLocation, the row's
 * order number and the saved driverID.
 */
package com.gc.driver;

import android.view.View;

/**
 * 点击抢单事件
 */
final class RushClickListener implements View.OnClickListener {

	final OrderAdapter adapter;
	private final int index;

	RushClickListener(final OrderAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		adapter.activity.selectedIndex = this.index;
		new DriverQueryTask(adapter.activity).execute(adapter.activity.urlDriver.getPendUrl(DriverQueryActivity.getLocation(adapter.activity)[0], DriverQueryActivity.getLocation(adapter.activity)[1], adapter.activity.order.getList().get(index).getOrderNum(), adapter.activity.prefs.get("driverID")));
	}

}
