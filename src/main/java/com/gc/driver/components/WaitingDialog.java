/*
 * Shows a waiting dialog with animated dots. A Timer runs WaitingDotsTask every 500 ms on its own
 * thread, which bumps dotCount and messages WaitingDialogHandler to redraw dotsText on the thread
 * that built the dialog.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.gc.driver.R;

import java.util.Timer;

public final class WaitingDialog extends Dialog {

    int dotCount = 0;
    Handler handler;
    TextView dotsText;
    private Timer timer = new Timer();

    public WaitingDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        handler = new WaitingDialogHandler(this);
        this.setContentView(R.layout.dialog_waiting);
        dotsText = (TextView) this.findViewById(R.id.txt_dots);
        timer.schedule(new WaitingDotsTask(this), 0L, 500L);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer stops the background ticks, which would otherwise keep running
        // after the dialog is dismissed.
        timer.cancel();
        super.dismiss();
    }
}
