/*
 * Blocks the back key in a dialog. The first press (repeat count zero) returns true, which marks
 * the event handled, so the dialog stays open.
 */
package com.gc.driver;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键屏蔽监听类
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final DriverReg1Activity activity;

    BackKeyListener(DriverReg1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys, and repeats of a held back key, return false and get the dialog's default
        // handling.
        return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) ? true : false;
    }
}
