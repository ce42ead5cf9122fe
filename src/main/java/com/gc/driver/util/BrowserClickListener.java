/*
 * Click handler that passes every tap on to the Updater it was built with by calling its
 * openBrowser.
 */
package com.gc.driver.util;

import android.view.View;

/**
 * 浏览器按钮监听事件
 */
final class BrowserClickListener implements View.OnClickListener {
    final Updater checker;

    BrowserClickListener(Updater checker) {
        this.checker = checker;
    }

    @Override
    public final void onClick(View v) {// 立即更新
        checker.openBrowser();
    }
}
