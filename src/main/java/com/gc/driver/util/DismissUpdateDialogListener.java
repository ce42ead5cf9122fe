/*
 * Click handler for the optional-update dialog's later choice, which only closes the updateDialog
 * that UpdateHandler set on the Updater.
 */
package com.gc.driver.util;

import android.view.View;

/**
 * 关闭窗口
 */
final class DismissUpdateDialogListener implements View.OnClickListener {
    final Updater checker;

    DismissUpdateDialogListener(Updater checker) {
        this.checker = checker;
    }

    // 下一次
    @Override
    public final void onClick(View v) {
        checker.updateDialog.dismiss();
    }
}
