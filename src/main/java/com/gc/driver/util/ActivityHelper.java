/*
 * Process-wide list of open activities, created on the first getInstance call; BaseActivity adds
 * and removes entries, and finishAll uses the list to close every screen in it.
 */
package com.gc.driver.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的Activity栈管理：退出时关闭全部界面
 */
public final class ActivityHelper {

	private static ActivityHelper instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		// Iterating over a copy means removeActivity calls made during the loop can't disturb the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
