/*
 * Sends a driver's carpool request on a background thread and turns the reply into user feedback.
 * onPreExecute shows the activity's loading dialog, doInBackground fetches the single URL passed
 * to execute, and onPostExecute dismisses the dialog and branches on the reply text. A reply of 1
 * also calls the tel of the entry at selectedIndex, so that index must not change while the
 * request runs. Replies 1 and 3 restart the location client to get a new fix.
 */
package com.gc.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 司机请求一键拼车
 *
 */
final class CarpoolRequestTask extends AsyncTask<String, Void, String> {

    /**
     * 一键拼车主界面
     */
    final DriverCarpoolActivity activity;
    
    /**
     * @param activity 一键拼车主界面
     */
    CarpoolRequestTask(final DriverCarpoolActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 请求API
     * @param params 请求参数
     * @return 请求结果
     */
    private String request(final String... params) {
        // Starts empty, so both an unavailable network and a failed request reach onPostExecute as
        // the empty string.
        String result = "";
        if (NetworkUtil.isAvailable(activity)) {
            try {
                result = HttpUtil.request(params[0]);
            } catch (Exception e) {
                result = "";
                // On failure the exception message is appended to the abnormal-report URL and
                // sent, while the caller still gets an empty result.
                HttpUtil.request(activity.urlDriver.getAbnormalUrl()
                        + e.getMessage());
            }
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected String doInBackground(final String... params) {
        return request(params);
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final String result) {
        activity.loadingDialog.dismiss();
        // Empty and the literal "error" share the network-error toast, and "input_error" gets its
        // own message. Only then is the reply read as a number.
        if (TextUtils.isEmpty(result)
                || result.equals("error")) {
            activity.showToast(R.string.error_net);
        } else if (result.equals("input_error")) {
            activity.showToast(R.string.error_input);
        } else {
            // The reply is a numeric code. 1 shows carpool_yes, places the call and restarts
            // location, 2 shows carpool_no, and 3 shows carpool_done and restarts location. Any
            // other number shows nothing.
            final int resultInt = Integer.parseInt(result);
            if (resultInt == 1) {
                activity.showToast(R.string.carpool_yes);
                // ACTION_CALL dials at once instead of opening the dialer, so the app needs the
                // CALL_PHONE permission.
                Intent callIntent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:"
                                + activity.surroundData
                                        .getList()
                                        .get(activity.selectedIndex)
                                        .getDriverInfo().getTel()));
                activity.startActivity(callIntent);
                activity.locationClient.start();
            } else if (resultInt == 2) {
                activity.showToast(R.string.carpool_no);
            } else if (resultInt == 3) {
                activity.showToast(R.string.carpool_done);
                activity.locationClient.start();
            }
        }
        super.onPostExecute(result);
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
        super.onPreExecute();
    }
    
}
