/*
 * Redraws the waiting dots from the dialog's shared dotCount on the handler's thread, ignoring the
 * message contents.
 */
package com.gc.driver.components;

import android.os.Handler;
import android.os.Message;

final class WaitingDialogHandler extends Handler {

    final WaitingDialog dialog;

    WaitingDialogHandler(WaitingDialog waitingDialog) {
        dialog = waitingDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        // Counts 1 to 4 become that many dots. Any other value, such as 0 or 5 at the wrap point,
        // leaves the text as it was.
        switch (dialog.dotCount) {
            default:
                break;
            case 1:
                dialog.dotsText.setText(".");
                break;
            case 2:
                dialog.dotsText.setText("..");
                break;
            case 3:
                dialog.dotsText.setText("...");
                break;
            case 4:
                dialog.dotsText.setText("....");
                break;
        }
        super.handleMessage(message);
    }
}
