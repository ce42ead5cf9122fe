package com.gc.driver.components;

import android.widget.AbsListView;

/**
 * AbsListView滚动监听器
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {
}
