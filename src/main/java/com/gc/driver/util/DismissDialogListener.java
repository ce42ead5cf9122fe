/*
 * Click handler that dismisses the popupDialog held by the SessionManager given at construction,
 * read at click time.
 */
package com.gc.driver.util;

import android.view.View;

/**
 * 点击消失对话框
 */
final class DismissDialogListener implements View.OnClickListener {
    final SessionManager manager;

    DismissDialogListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        manager.popupDialog.dismiss();
    }
}
