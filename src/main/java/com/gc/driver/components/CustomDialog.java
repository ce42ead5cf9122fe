/*
 * General-purpose dialog with a caller-chosen theme over the dialog_custom layout, holding a
 * title, content and up to three buttons. Each button setter and setDialListener makes its button
 * visible, sets its label and attaches its listener in one step. Buttons that are never configured
 * keep whatever visibility the layout gives them. Title and content take string resource ids.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class CustomDialog extends Dialog {

    private TextView contentText;
    private TextView titleText;
    private Button okButton;
    private Button cancelButton;
    private Button dialButton;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_custom);
        contentText = (TextView) this.findViewById(R.id.txt_content);
        titleText = (TextView) this.findViewById(R.id.txt_title);
        okButton = (Button) this.findViewById(R.id.btn_ok);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
        dialButton = (Button) this.findViewById(R.id.btn_dial);
    }

    public final Button getOkButton() {
        return okButton;
    }

    public final void setContent(int textId) {
        contentText.setText(textId);
    }

    public final void setOkButton(int ok, android.view.View.OnClickListener listener) {
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(ok);
        okButton.setOnClickListener(listener);
    }

    public final void setDialListener(android.view.View.OnClickListener listener) {
        dialButton.setVisibility(View.VISIBLE);
        // The dial button always gets the update_now label here, and only its listener varies by
        // caller.
        dialButton.setText(R.string.update_now);
        dialButton.setOnClickListener(listener);
    }

    public final Button getCancelButton() {
        return cancelButton;
    }

    public final void setCancelButton(int cancel, android.view.View.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Overrides Dialog.setTitle so that the id goes to the layout's own title view instead of the
     * window title.
     */
    @Override
    public final void setTitle(int title) {
        titleText.setText(title);
    }
}
