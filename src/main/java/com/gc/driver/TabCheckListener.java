/*
 * Switches the main screen's bottom tabs: each radio id calls selectTab with its button and a tab
 * index, and the publish button is visible only on the surrounding tab. Ids outside the four tabs
 * are ignored.
 */
package com.gc.driver;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 底部导航按钮组切换事件
 */
final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final DriverMainActivity activity;
	
	TabCheckListener(final DriverMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		switch (checkedId) {
			case R.id.rdb_surrounding :
				// Indices do not follow radio order: surrounding is 2, bidding 0, query 1, more 3.
				DriverMainActivity.selectTab(activity, activity.surroundingRadio, 2);
				activity.publishButton.setVisibility(View.VISIBLE);
				break;
			case R.id.rdb_bidding :
				DriverMainActivity.selectTab(activity, activity.biddingRadio, 0);
				activity.publishButton.setVisibility(View.GONE);
				break;
			case R.id.rdb_query :
				DriverMainActivity.selectTab(activity, activity.queryRadio, 1);
				activity.publishButton.setVisibility(View.GONE);
				break;
			case R.id.rdb_more :
				DriverMainActivity.selectTab(activity, activity.moreRadio, 3);
				activity.publishButton.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

}
