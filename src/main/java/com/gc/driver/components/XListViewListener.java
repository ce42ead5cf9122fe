package com.gc.driver.components;

/**
 * XListView监听器
 */
public interface XListViewListener {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
