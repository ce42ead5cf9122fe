/*
 * Back button handler that closes the detail page.
 */
package com.gc.driver;

import android.view.View;

final class MoreDetailFinishListener implements View.OnClickListener {
	final MoreDetailActivity activity;

	MoreDetailFinishListener(MoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
