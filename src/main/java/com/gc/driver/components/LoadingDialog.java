/*
 * Keeps one shared loading dialog in a static field. Each call to create builds a new dialog for
 * the given context and replaces the previous reference, and getInstance and setLoadingText then
 * work on that latest one. create must be called first, because setLoadingText uses the field
 * directly. The spinner animation is started from the window-focus callback.
 */
package com.gc.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.driver.R;

public final class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;

    private LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public static LoadingDialog getInstance() {
        return instance;
    }

    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context);
        instance.setContentView(R.layout.dialog_loading);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    public static LoadingDialog setLoadingText(String loadingTip) {
        TextView text = (TextView) instance.findViewById(R.id.text);
        if (text != null) {
            text.setText(loadingTip);
        }
        return instance;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (instance != null) {
            ImageView imageView = (ImageView) findViewById(R.id.image);
            // Assumes the image view's background is an AnimationDrawable; the cast throws
            // otherwise.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        }
    }

}
