/*
 * Asks the user to confirm an exchange by filling the account, integral and cash text views of the
 * dialog_exchange layout with caller-supplied Strings. As they attach listeners, the ok and cancel
 * setters give their buttons the shared btn_ok and btn_cancel labels. A button whose setter is
 * never called keeps the layout's label and has no click listener from this class.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class ExchangeDialog extends Dialog {

    private TextView accountText;
    private TextView integralText;
    private TextView cashText;
    private Button okButton;
    private Button cancelButton;

    public ExchangeDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_exchange);
        accountText = (TextView) this.findViewById(R.id.txt_account);
        integralText = (TextView) this.findViewById(R.id.txt_integral);
        cashText = (TextView) this.findViewById(R.id.txt_cash);
        okButton = (Button) this.findViewById(R.id.btn_ok);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
    }

    public final void setOkListener(android.view.View.OnClickListener listener) {
        okButton.setText(R.string.btn_ok);
        okButton.setOnClickListener(listener);
    }

    public final void setAccount(String account) {
        accountText.setText(account);
    }

    public final void setCancelListener(android.view.View.OnClickListener listener) {
        cancelButton.setText(R.string.btn_cancel);
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Takes a preformatted String and applies no number formatting, so the caller decides how the
     * value looks.
     */
    public final void setIntegral(String integral) {
        integralText.setText(integral);
    }

    public final void setCash(String cash) {
        cashText.setText(cash);
    }
}
