/*
 * Click handler that calls startLoadMore on the XListView it was built with.
 */
package com.gc.driver.components;

import android.view.View;

/**
 * XListView点击监听器
 */
final class XListViewClickListener implements View.OnClickListener {

    final XListView listView;

    XListViewClickListener(XListView view) {
        listView = view;
    }

    @Override
    public final void onClick(View view) {
        listView.startLoadMore();
    }
}
