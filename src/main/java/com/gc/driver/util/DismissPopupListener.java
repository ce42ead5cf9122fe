/*
 * Click handler that dismisses whatever wifiDialog the given Updater holds when the click arrives.
 */
package com.gc.driver.util;

import android.view.View;

/**
 * 对话框取消响应
 */
final class DismissPopupListener implements View.OnClickListener {
    final Updater checker;

    DismissPopupListener(Updater checker) {
        this.checker = checker;
    }

    @Override
    public final void onClick(View v) {
        checker.wifiDialog.dismiss();
    }
}
