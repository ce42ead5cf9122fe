/*
 * Supplies the introduction pages held in the activity's pageViews list to a ViewPager. Pages are
 * added to the pager when shown and removed when dropped. Each page object is the view itself,
 * which is why isViewFromObject compares by identity. The third page also gets its close button,
 * agreement check box and agreement link wired up each time it is created.
 */
package com.gc.driver;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

// 提供ViewPager的Adapter
final class FunctionMemoPagerAdapter extends PagerAdapter {
	final FunctionMemoActivity activity;

	FunctionMemoPagerAdapter(FunctionMemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	// 返回数量
	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public final int getItemPosition(Object object) {

		// The default result keeps existing pages in place when the data set is reported changed.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
		// Index 2 is the third page, and its close button is then enabled or disabled by the check
		// box through ButtonEnableListener.
		if (position == 2) {
			// 第三页：关闭按钮与协议勾选
			Button close = (Button) container.findViewById(R.id.bt_close);
			close.setOnClickListener(new SplashRedirectListener(this));
			CheckBox agreeBox = (CheckBox) container.findViewById(R.id.checkBox);
			agreeBox.setOnCheckedChangeListener(new ButtonEnableListener(this,
					close));

			// 用户协议
			TextView agmTxt = (TextView) activity.findViewById(R.id.agmTxt);
			agmTxt.setOnClickListener(new AgreementClickListener(this));
		}
		return activity.pageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public final Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public final void startUpdate(View container) {
	}
}
