package com.gc.driver.util;

import android.view.View;

/**
 * 点击消失对话框
 */
final class DismissDialogListener implements View.OnClickListener {
    final SessionManager dialog;

    DismissDialogListener(SessionManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.popupDialog.dismiss();
    }
}
