/*
 * Runs the updater's version check with the update row unclickable for the duration, so it cannot
 * be started twice.
 */
package com.gc.driver;

/**
 * 检查版本更新
 */
final class RefreshRunnable implements Runnable {

	final DriverMoreActivity activity;

	RefreshRunnable(final DriverMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateLayout.setClickable(false);
		activity.updater.check();
		activity.updateLayout.setClickable(true);
	}

}
