/*
 * Confirms a finished upload with ok and cancel buttons from the dialog_uploadsucceed layout. Each
 * setter relabels its button with the shared btn_ok or btn_cancel string and attaches the
 * listener.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.gc.driver.R;

public final class UploadSucceedDialog extends Dialog {

    private Button okButton;
    private Button cancelButton;

    public UploadSucceedDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_uploadsucceed);
        // The ok button is found by the txt_ok1 id, so the layout must use that id.
        okButton = (Button) this.findViewById(R.id.txt_ok1);
        cancelButton = (Button) this.findViewById(R.id.txt_cancel);
    }

    public final void setOkListener(android.view.View.OnClickListener listener) {
        okButton.setText(R.string.btn_ok);
        okButton.setOnClickListener(listener);
    }

    public final void setCancelListener(android.view.View.OnClickListener listener) {
        cancelButton.setText(R.string.btn_cancel);
        cancelButton.setOnClickListener(listener);
    }
}
