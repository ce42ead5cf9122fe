/*
 * Handles the update-now button. With a connection, it opens the download link and closes the
 * update dialog; otherwise it swaps that dialog for a WifiDialog stored on the Updater.
 */
package com.gc.driver.util;

import android.view.View;

import com.gc.driver.components.WifiDialog;

/**
 * 立即更新
 */
final class UpdateDialogClickListener implements View.OnClickListener {

    final Updater checker;

    UpdateDialogClickListener(Updater checker) {
        this.checker = checker;
    }

    @Override
    public final void onClick(View v) {// 立即更新
        if (NetworkUtil.isConnected(checker.context)) { // 有网络
            checker.openBrowser();
            checker.updateDialog.dismiss();
        } else {// 无网络
            checker.updateDialog.dismiss();
            // Assigned before the listeners are attached, because DismissPopupListener reads this
            // field from the Updater when clicked.
            checker.wifiDialog = new WifiDialog(checker.context.getApplicationContext());
            checker.wifiDialog.getOkButton().setOnClickListener(
                    new BrowserClickListener(checker));
            checker.wifiDialog.getCancelButton().setOnClickListener(
                    new DismissPopupListener(checker));
            checker.wifiDialog.show();
        }
    }
}
