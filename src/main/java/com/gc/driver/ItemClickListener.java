/*
 * Handles taps in the share popup: position 0 shares with shareToWeChat, 1 with shareToQQ and 2 by
 * SMS, each closing the popup first.
 */
package com.gc.driver;

import android.view.View;
import android.widget.AdapterView;

/**
 * 推荐分享点击事件
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final DriverMainActivity activity;
	
	ItemClickListener(final DriverMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		switch (position) {
			case 0 :
				activity.sharePopup.dismiss();
				// If the share manager reports unavailable, the static wait dialog is hidden
				// instead of sharing.
				if (activity.shareManager.isAvailable()) {
					activity.shareManager.shareToWeChat();
				} else {
					DriverMainActivity.hideWaitDialog();
				}
				break;
			case 1 :
				activity.sharePopup.dismiss();
				if (activity.shareManager.isAvailable()) {
					activity.shareManager.shareToQQ();
				} else {
					DriverMainActivity.hideWaitDialog();
				}
				break;
			case 2 :
				activity.sharePopup.dismiss();
				// SMS sharing skips the isAvailable check.
				activity.shareManager.shareToSms();
				break;
			default :
				break;
		}
	}

}
