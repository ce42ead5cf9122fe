/*
 * Advances the waiting dialog's dot counter on each timer tick and asks its handler to redraw.
 */
package com.gc.driver.components;

import java.util.TimerTask;

final class WaitingDotsTask extends TimerTask {

    final WaitingDialog dialog;

    WaitingDotsTask(WaitingDialog waitingDialog) {
        dialog = waitingDialog;
    }

    @Override
    public final void run() {
        dialog.dotCount = 1 + dialog.dotCount;
        dialog.handler.sendEmptyMessage(0);
        // Wrapping 5 back to 0 makes the next tick 1, so the counts cycle from 1 through 5.
        if (dialog.dotCount == 5)
            dialog.dotCount = 0;
    }
}
