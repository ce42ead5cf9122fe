/*
 * Presents disclaimer text with agree and refuse buttons, using the dialog_disclaim layout. The
 * message is a plain String rather than a resource id. Each listener setter also sets its button's
 * label.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class DisclaimerDialog extends Dialog {

    private TextView  disclaimerText;
    private Button agreeButton;
    private Button refuseButton;

    public DisclaimerDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_disclaim);
        disclaimerText = (TextView) this.findViewById(R.id.txt_disclaimer);
        agreeButton = (Button) this.findViewById(R.id.btn_agree);
        refuseButton = (Button) this.findViewById(R.id.btn_refuse);
    }

    public final void setPositiveListener(View.OnClickListener listener) {
        // Whenever a listener is attached, the agree button is labelled with btn_sure rather than
        // a separate agree string.
        agreeButton.setText(R.string.btn_sure);
        agreeButton.setOnClickListener(listener);
    }

    public final void setMessage(String disclaimer) {
        disclaimerText.setText(disclaimer);
    }

    public final void setNegativeListener(View.OnClickListener listener) {
        refuseButton.setText(R.string.btn_refuse);
        refuseButton.setOnClickListener(listener);
    }
}
