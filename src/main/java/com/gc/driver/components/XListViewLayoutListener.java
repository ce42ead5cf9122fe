/*
 * Records the header content's height once, after the first global layout when it can be measured.
 * It then unregisters itself so that later layouts do not overwrite the value.
 */
package com.gc.driver.components;

import android.view.ViewTreeObserver;

/**
 * XListView全局布局监听器
 */
final class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    XListViewLayoutListener(XListView view) {
        listView = view;
    }

    @Override
    public final void onGlobalLayout() {
        listView.headerHeight = listView.headerViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
