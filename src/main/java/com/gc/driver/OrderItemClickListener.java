/*
 * Opens the detail screen for a tapped order, passing that order as a serializable extra named
 * historyInfo.
 */
package com.gc.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MyOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// The list position is one ahead of the data index, so tapping position 1 sends entry 0 of
		// latestHistory.
		bundle.putSerializable("historyInfo", MyOrderActivity.latestHistory
				.getList().get(position - 1));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
