/*
 * Uploads the driver registration in the background and reports the outcome. onPreExecute shows
 * the progress dialog, and doInBackground uploads to the first parameter's URL with the activity's
 * registration parameters. onPostExecute dismisses the dialog and shows a success dialog on "1",
 * or the failed, already-registered or code message on "2", "3" or "4". An empty reply means no
 * network or no reply, "error" means a server error, and anything else means an input error.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.components.UploadSucceedDialog;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.google.gson.JsonParseException;

/**
 * 司机注册任务类
 */
@SuppressWarnings("rawtypes")
final class RegisterTask extends AsyncTask {
    final DriverReg1Activity activity;

    RegisterTask(DriverReg1Activity activity) {
        this.activity = activity;
    }

    /** 模块私有HTTP请求方法 */
    private String request(String... args) {
        String result = "";

        // When offline, returns empty without uploading.
        if (!NetworkUtil.isNetworkAvailable(activity)) return result;

        // The request body comes from the activity's getRegisterParams at the moment the task
        // runs.
        result = HttpUtil.upload(args[0], activity.getRegisterParams());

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

        activity.progressDialog.dismiss();
        try {
            if (TextUtils.isEmpty(response)) {
                activity.showToast(R.string.error_net);
            } else if ("error".equals(response)) {
                activity.showToast(R.string.error_server);
            } else if ("1".equals(response)) {
                // A new dialog replaces any earlier one in successDialog. Both of its buttons use
                // the same listener, so either one leads to the login page.
                activity.successDialog = new UploadSucceedDialog(activity);
                activity.successDialog.setOkListener(new RegSuccessLoginListener(this));
                activity.successDialog.setCancelListener(new RegSuccessLoginListener(this));
                // Not cancelable, so the back key cannot close it and the user must pick a button.
                activity.successDialog.setCancelable(false);
                activity.successDialog.show();
            } else if ("2".equals(response)) {
                activity.showToast(R.string.reg_failed);
            } else if ("3".equals(response)) {
                activity.showToast(R.string.reg_has);
            } else if ("4".equals(response)) {
                activity.showToast(R.string.reg_code);
            } else {
                activity.showToast(R.string.error_input);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            activity.showToast(R.string.error_server);
        }

        super.onPostExecute(response);
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
