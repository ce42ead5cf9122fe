/*
 * ListView with a pull-down header that calls onRefresh and a footer that calls onLoadMore when
 * pulled up past 50 pixels of margin; the refreshing and loading flags block repeat calls until
 * stopRefresh or stopLoadMore runs.
 */
package com.gc.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.driver.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的列表
 */
public class XListView extends ListView {

	/** 上拉超过此距离松开即加载更多 */
	private static final int LOAD_MORE_DELTA = 50;

	/**
	 * Last raw Y of the finger, or -1 between gestures; each MOVE halves the change since this
	 * value.
	 */
	private float lastY = -1;

	private XListViewListener listViewListener;

	private XListViewHeader headerView;

	View headerViewContent;

	private TextView headerTimeView;

	/**
	 * Pull threshold: a visible header taller than this shows state 1, and releasing it starts a
	 * refresh.
	 */
	int headerHeight;

	private boolean refreshEnabled = true;

	private boolean refreshing;

	private XListViewFooter footerView;

	private boolean loadMoreEnabled;

	private boolean loading;

	private boolean footerAdded;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		headerView = new XListViewHeader(context);
		headerViewContent = headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new XListViewFooter(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部视图只添加一次
		if (!footerAdded) {
			footerAdded = true;
			// The footer is added before super.setAdapter, which older platform versions require
			// for list footers.
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setRefreshEnabled(boolean enable) {
		refreshEnabled = enable;
		// INVISIBLE hides the header content but keeps its space.
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		loadMoreEnabled = enable;
		if (enable) {
			// Re-enabling clears loading, so a load left unfinished no longer blocks
			// startLoadMore.
			loading = false;
			footerView.showContent();
			footerView.setState(0);
			footerView.setOnClickListener(new XListViewClickListener(this));
		} else {
			footerView.hideContent();
			footerView.setOnClickListener(null);
		}
	}

	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	public void setListViewListener(XListViewListener listener) {
		setXListViewListener(listener);
	}

	public void setListListener(XListViewListener listener) {
		setXListViewListener(listener);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerView.setState(0);
		}
		// The header is collapsed even when no refresh was running.
		headerView.setVisibleHeight(0);
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerView.setState(0);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	void startLoadMore() {
		// This guard keeps a second trigger during a load from calling onLoadMore again before
		// stopLoadMore.
		if (loading) {
			return;
		}
		loading = true;
		footerView.setState(2);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Halving damps the pull: a 60-pixel move down adds 30 pixels of header.
			float deltaY = (ev.getRawY() - lastY) / 2;
			lastY = ev.getRawY();
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (headerView.getHeaderHeight() > 0 || deltaY > 0)) {
				// 下拉：拉出头部
				headerView.setVisibleHeight(headerView.getHeaderHeight() + (int) deltaY);
				headerView.setState(headerView.getHeaderHeight() > headerHeight ? 1 : 0);
				// setSelection(0) keeps the list pinned at the top while the header grows.
				setSelection(0);
			} else if (loadMoreEnabled && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footerView.getContentBottomMargin() > 0 || deltaY < 0)) {
				// 上拉：拉高底部
				int margin = footerView.getContentBottomMargin() - (int) deltaY;
				footerView.setBottomMargin(margin);
				footerView.setState(margin > LOAD_MORE_DELTA ? 1 : 0);
			}
			break;
		default:
			// Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture here.
			lastY = -1;
			if (refreshEnabled && !refreshing && headerView.getHeaderHeight() > headerHeight) {
				refreshing = true;
				headerView.setState(2);
				// The header snaps to exactly headerHeight and stays there until stopRefresh.
				headerView.setVisibleHeight(headerHeight);
				if (listViewListener != null) {
					listViewListener.onRefresh();
				}
			} else if (!refreshing) {
				headerView.setVisibleHeight(0);
			}
			if (footerView.getContentBottomMargin() > LOAD_MORE_DELTA && loadMoreEnabled) {
				startLoadMore();
			}
			// The margin is reset on release only after it has been checked for load more.
			footerView.setBottomMargin(0);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
