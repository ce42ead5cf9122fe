/*
 * Leaves the introduction screens for the splash screen, finishing the current activity so Back
 * does not return to it.
 */
package com.gc.driver;

import android.content.Intent;
import android.view.View;

// 关闭后进入splash
final class SplashRedirectListener implements View.OnClickListener {
	final FunctionMemoPagerAdapter adapter;

	SplashRedirectListener(FunctionMemoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, SplashActivity.class));
		adapter.activity.finish();
	}
}
