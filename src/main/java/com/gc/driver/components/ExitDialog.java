/*
 * Offers two choices, exit and home, in the dialog_exit layout. Each setter makes its button
 * visible before wiring its listener. A button whose setter is never called keeps the visibility
 * the layout defines.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.gc.driver.R;

public final class ExitDialog extends Dialog {

    private Button exitButton;
    private Button homeButton;

    public ExitDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_exit);
        exitButton = (Button) this.findViewById(R.id.btn_exit);
        homeButton = (Button) this.findViewById(R.id.btn_home);
    }

    public final void setExitListener(android.view.View.OnClickListener listener) {
        exitButton.setVisibility(View.VISIBLE);
        exitButton.setOnClickListener(listener);
    }

    public final void setHomeListener(android.view.View.OnClickListener listener) {
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(listener);
    }
}
