/*
 * Prompts for an app update, with String content and next and now buttons from the dialog_update
 * layout. Each listener setter also makes its button visible, so calling a setter is what makes
 * that button show. The labels come from the layout, because no setter here changes them.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.R;

public final class UpdateDialog extends Dialog {

    private Button nextButton;
    private Button nowButton;
    private TextView contentText;

    public UpdateDialog(Context context) {
        super(context, R.style.CustomBiddingDialog);
        this.setContentView(R.layout.dialog_update);
        nextButton = (Button) this.findViewById(R.id.btn_next);
        nowButton = (Button) this.findViewById(R.id.btn_now);
        contentText = (TextView) this.findViewById(R.id.txt_content);
    }

    public final void setNextListener(android.view.View.OnClickListener listener) {
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(listener);
    }

    public final void setContent(String content) {
        contentText.setText(content);
    }

    public final void setNowListener(android.view.View.OnClickListener listener) {
        nowButton.setVisibility(View.VISIBLE);
        nowButton.setOnClickListener(listener);
    }
}
