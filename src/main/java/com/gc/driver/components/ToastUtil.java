/*
 * Reuses one static Toast for all messages, replacing its text instead of stacking new toasts.
 */
package com.gc.driver.components;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class ToastUtil {

    static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable hideRunnable = new ToastCancelRunnable();
    
        
    public static void dismissToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showToast(Context context, String toastText) {
        // Removing the pending hide first restarts the 2000 ms timer, so a toast shown again stays
        // up for a full two seconds from the latest call.
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.setText(toastText);
        } else {
            toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideRunnable, 2000);
        toast.show();
    }
}
