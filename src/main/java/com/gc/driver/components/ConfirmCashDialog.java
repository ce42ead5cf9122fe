/*
 * Confirms a cash action in a dialog using the dialog_confirm_cash layout. It exposes its count
 * text and two buttons so that callers set the text and click handling themselves.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class ConfirmCashDialog extends Dialog {

    private Button okButton;
    private Button cancelButton;
    private TextView countText;

    public ConfirmCashDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_confirm_cash);
        okButton = (Button) this.findViewById(R.id.txt_ok);
        cancelButton = (Button) this.findViewById(R.id.txt_cancel);
        countText = (TextView) this.findViewById(R.id.txt_count);
    }

    public final TextView getCountText() {
        return countText;
    }

    /**
     * Returned as a TextView, which Button extends, so callers who want Button methods must cast
     * it.
     */
    public final TextView getOkButton() {
        return okButton;
    }

    public final TextView getCancelButton() {
        return cancelButton;
    }
}
