/*
 * Shows a driver-state notice over the dialog_driver_state layout, with a title, state text, tip
 * text and one button. The two show methods each write a fixed string resource, so callers choose
 * only when that text appears, not what it says.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class DriverStateDialog extends Dialog {

    private Button dialButton;
    private TextView titleText;
    private TextView stateText;
    private TextView tipText;

    public DriverStateDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_driver_state);
        dialButton = (Button) this.findViewById(R.id.btn_dial);
        titleText = (TextView) this.findViewById(R.id.txt_title);
        // The state text is looked up by the txt_succeed id, so the dialog_driver_state layout
        // must define a view with that id.
        stateText = (TextView) this.findViewById(R.id.txt_succeed);
        tipText = (TextView) this.findViewById(R.id.txt_tip);
    }

    public final void showDriverState() {
        stateText.setText(R.string.driver_state);
    }

    public final void setDialListener(android.view.View.OnClickListener listener) {
        dialButton.setText(R.string.btn_ok);
        dialButton.setOnClickListener(listener);
    }

    public final void showDriverStateMs() {
        tipText.setText(R.string.driver_state_ms);
    }

    @Override
    public final void setTitle(int titleId) {
        titleText.setText(titleId);
    }
}
