/*
 * ScrollView that shifts its child by half the drag distance when the finger keeps pulling past
 * the top or bottom, then animates it back on release.
 */
package com.gc.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可回弹的ScrollView：到顶或到底后继续拖动内容，松手回弹
 */
public class ReboundScrollView extends ScrollView {

	/**
	 * Y of the drag origin, or -1 when no drag is in progress; it is set on the first MOVE because
	 * DOWN is not tracked.
	 */
	private float startY = -1;

	/**
	 * Current displacement of the child; offsetTopAndBottom moves relative to the current
	 * position, so each move shifts by the new delta minus this value.
	 */
	private int offset;

	/** 低版本系统下顶部栏的高度，限制下拉距离 */
	private int topHeight;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopHeight(int height) {
		topHeight = height;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (startY == -1) {
				startY = ev.getY();
			}
			// The cast comes before the divide: a pull of 81.6 pixels becomes 81, then 40.
			int delta = (int) (ev.getY() - startY) / 2;
			boolean atTop = getScrollY() == 0 && delta > 0;
			boolean atBottom = getScrollY() + getHeight() >= content.getHeight() && delta < 0;
			if (atTop || atBottom) {
				if (topHeight > 0 && delta > topHeight) {
					delta = topHeight;
				}
				content.offsetTopAndBottom(delta - offset);
				offset = delta;
				// Consuming the event keeps the ScrollView from scrolling while the content is
				// displaced.
				return true;
			}
			content.offsetTopAndBottom(-offset);
			offset = 0;
			// Away from the edges the child is put back and the origin moves here, so a later
			// overscroll is measured from this point.
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (offset != 0) {
				// 回弹到原位置
				TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0);
				animation.setDuration(300);
				content.offsetTopAndBottom(-offset);
				content.startAnimation(animation);
				offset = 0;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
