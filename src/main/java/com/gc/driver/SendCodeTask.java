/*
 * Requests a verification code in the background. When the server replies "1", it locks the code
 * button and starts a one-second timer that drives the countdown. The timer runs
 * CountdownTimerTask, which reaches the activity through this task and posts tick and finish
 * messages to the countdown handler. Other known replies map to network, input or server error
 * toasts, and any other reply shows nothing.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

import java.util.Timer;

/**
 * 发送验证码任务类
 */
@SuppressWarnings("rawtypes")
final class SendCodeTask extends AsyncTask {
    final DriverReg0Activity activity;

    SendCodeTask(DriverReg0Activity activity) {
        this.activity = activity;
    }

    /** HTTP请求方法 */
    private String request(String... args) {
        // Stays empty when offline or when the request throws, and is then shown as a network
        // error.
        String result = "";

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return result;
        }

        try {
            result = HttpUtil.request(args[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the exception text to the abnormal-event URL.
            HttpUtil.request(activity.urlDriver.getAbnormalUrl() + e.getMessage());
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Object doInBackground(Object... params) {
        return this.request((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;

        try {
            activity.loadingDialog.dismiss();

            if (TextUtils.isEmpty(response)) {
                activity.showToastRes(R.string.error_net);
            } else if (response.equals("1")) { // 成功发送验证码，倒计时
                activity.codeButton.setClickable(false);
                activity.codeButton.setBackgroundResource(R.drawable.xml_btn_cancel);
                // A new Timer is created for each successful send, and the timer task cancels it
                // after sixty ticks. Delay 0 and period 1000 ms make the first tick fire at once,
                // so with countdown at 60 the label shows 59 immediately.
                activity.countdownTimer = new Timer();
                activity.countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
            } else if ("input_error".equals(response)) {
                activity.showToastRes(R.string.error_input);
            } else if ("error".equals(response)) {
                activity.showToastRes(R.string.error_server);
            }
        } catch (Exception e) {
            // Any exception while updating the UI is shown as a server error.
            e.printStackTrace();
            activity.showToastRes(R.string.error_server);
        }

        super.onPostExecute(response);
    }

    @Override
    protected final void onPreExecute() {
        activity.loadingDialog.show();
        super.onPreExecute();
    }
}
