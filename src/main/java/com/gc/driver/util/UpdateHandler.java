/*
 * Turns update-check results, which arrive as message codes, into UI on the handler's thread. Code
 * 101 records a newer version in prefs and shows an optional dialog the user can put off. Code 102
 * records that there is no newer version and shows a toast only while DriverMoreActivity.updating
 * is set. Code 103 builds a forced dialog whose buttons either download or exit. The dialogs are
 * stored on the shared Updater so that the click listeners can reach them.
 */
package com.gc.driver.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.gc.driver.DriverMoreActivity;
import com.gc.driver.R;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.components.UpdateDialog;

/**
 * Updater用Handler
 */
final class UpdateHandler extends Handler {
    final Updater checker;

    UpdateHandler(Updater updater) {
        checker = updater;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:// 可选更新
                checker.prefs.putBoolean("newVersion", true);
                // A new dialog is built for each 101 message and replaces any earlier one held in
                // the field.
                checker.updateDialog = new UpdateDialog(checker.context);
                checker.updateDialog
                        .setTitle(R.string.dialog_title);
                checker.updateDialog.setContent(checker.updateInfo.getAinfo());
                checker.updateDialog.setNextListener(new DismissUpdateDialogListener(checker));
                checker.updateDialog.setNowListener(new UpdateDialogClickListener(checker));
                checker.updateDialog.setCancelable(false);
                // The system alert window type lets the dialog show above other windows instead of
                // inside an activity window.
                checker.updateDialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                checker.updateDialog.show();
                break;
            case 102:// 现在已是最新版
                checker.prefs.putBoolean("newVersion", false);
                if (DriverMoreActivity.updating) {
                    Toast.makeText(checker.context, "现在已是最新版",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 103:// 强制更新
                checker.forceUpdateDialog = new CustomDialog(checker.context,
                        R.style.CustomBiddingDialog);
                checker.forceUpdateDialog
                        .setContent(R.string.force_update);
                // The listeners receive this handler and reach the Updater through its checker
                // field.
                checker.forceUpdateDialog.setOkButton(R.string.btn_ok, new DownloadClickListener(this));
                checker.forceUpdateDialog.setCancelButton(R.string.btn_cancel,
                        new ExitClickListener(this));
                checker.forceUpdateDialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                checker.forceUpdateDialog.show();
                break;
            default:
                break;
        }
        // Codes other than 101, 102 and 103 change nothing here and are only passed on to the base
        // Handler.
        super.handleMessage(msg);
    }

}
