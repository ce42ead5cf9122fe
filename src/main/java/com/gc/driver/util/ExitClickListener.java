/*
 * Cancel-button handler of the forced-update dialog: declining the update closes the dialog and
 * then ends the whole process.
 */
package com.gc.driver.util;

import android.view.View;

/**
 * 取消按钮监听事件
 */
final class ExitClickListener implements View.OnClickListener {
    final UpdateHandler handler;

    ExitClickListener(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.checker.forceUpdateDialog.dismiss();
        System.exit(0);
    }
}
