/*
 * On click, shows the carpool screen's loading dialog and then calls its startLocation to locate
 * again.
 */
package com.gc.driver;

import android.view.View;

/**
 * 拼车界面的重新定位按钮监听
 */
final class CarpoolClickListener implements View.OnClickListener {

	final DriverCarpoolActivity activity;
	CarpoolClickListener(final DriverCarpoolActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadingDialog.show();
		activity.startLocation();
	}

}
