// Stand-in for the SlidingMenu library's SlidingMenu: wraps the activity's content and shows/hides a menu over its left side.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int SLIDING_CONTENT = 1;

	private int mode, shadowWidthRes, shadowDrawable, behindOffsetRes, behindWidth;
	private float fadeDegree;
	private View menu;

	public SlidingMenu(final Context context) {
		super(context);
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public void setShadowWidthRes(final int res) {
		shadowWidthRes = res;
	}

	public void setShadowDrawable(final int res) {
		shadowDrawable = res;
	}

	public void setBehindOffsetRes(final int res) {
		behindOffsetRes = res;
	}

	public void setBehindWidth(final int width) {
		behindWidth = width;
	}

	public void setFadeDegree(final float degree) {
		fadeDegree = degree;
	}

	/** 把 Activity 的内容视图移入本视图，本视图放回原处 */
	public void attachToActivity(final Activity activity, final int slideStyle) {
		final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		final View content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(final int layoutRes) {
		if (menu != null) removeView(menu);
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		menu.setVisibility(GONE);
		menu.setClickable(true);
		addView(menu, new LayoutParams(behindWidth > 0 ? behindWidth : LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == VISIBLE;
	}

	/**
	 * Shows or hides the menu instantly by visibility, unlike the SlidingMenu library, which
	 * slides the content aside; the mode, shadow, offset and fade settings are stored but never
	 * applied here.
	 */
	public void toggle() {
		if (menu != null) menu.setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}

}
