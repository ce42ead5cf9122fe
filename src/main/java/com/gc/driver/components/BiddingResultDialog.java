/*
 * Shows a bidding-result dialog built from the dialog_bidding_result layout, with a title, result
 * text, tip text and one button. The constructor looks up all four views once, so each setter only
 * changes the text of a view that already exists. The text setters take string resource ids, not
 * literal text.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class BiddingResultDialog extends Dialog {

    private Button dialButton;
    private TextView titleText;
    private TextView succeedText;
    private TextView tipText;

    public BiddingResultDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_bidding_result);
        dialButton = (Button) this.findViewById(R.id.btn_dial);
        titleText = (TextView) this.findViewById(R.id.txt_title);
        succeedText = (TextView) this.findViewById(R.id.txt_succeed);
        tipText = (TextView) this.findViewById(R.id.txt_tip);
    }

    public final Button getDialButton() {
        return dialButton;
    }

    public final void setSucceedText(int succeed) {
        succeedText.setText(succeed);
    }

    /**
     * Relabels the button with the shared btn_ok string as well as attaching the listener, so
     * callers need not set its text.
     */
    public final void setDialListener(android.view.View.OnClickListener listener) {
        dialButton.setText(R.string.btn_ok);
        dialButton.setOnClickListener(listener);
    }

    public final void setTipText(int notice) {
        tipText.setText(notice);
    }

    @Override
    public final void setTitle(int titleId) {
        titleText.setText(titleId);
    }
}
