/*
 * Shows the dialog_wifi layout with ok and cancel buttons and exposes both. Nothing here sets
 * their labels or listeners, so callers do that themselves.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.gc.driver.R;

public final class WifiDialog extends Dialog {

    private Button okButton;
    private Button cancelButton;

    public WifiDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_wifi);
        okButton = (Button) this.findViewById(R.id.btn_ok);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
    }

    public final Button getOkButton() {
        return okButton;
    }

    public final Button getCancelButton() {
        return cancelButton;
    }
}
