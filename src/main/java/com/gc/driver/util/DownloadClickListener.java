/*
 * Ok-button handler of the forced-update dialog: it opens the browser through the handler's
 * Updater, then locks the dialog in place.
 */
package com.gc.driver.util;

import android.view.View;

import com.gc.driver.R;

/**
 * 下载按钮监听事件
 */
final class DownloadClickListener implements View.OnClickListener {
    final UpdateHandler handler;

    DownloadClickListener(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.checker.openBrowser();
        // The buttons are made unclickable and back-cancel is turned off, so the dialog stays open
        // showing the downloading text.
        handler.checker.forceUpdateDialog.setContent(R.string.downloading);
        handler.checker.forceUpdateDialog.getOkButton().setClickable(false);
        handler.checker.forceUpdateDialog.getCancelButton().setClickable(false);
        handler.checker.forceUpdateDialog.setCancelable(false);
    }
}
