/*
 * Loads nearby passengers for the carpool screen off the main thread and hands the parsed list to
 * the map. doInBackground keeps the raw reply in the result field and also returns it.
 * onPostExecute stores the parsed SurroundBase on the activity and only then runs
 * SurroundRefreshRunnable, which reads that field to draw markers. An offline device and a failed
 * request both end in the network-error toast.
 */
package com.gc.driver;

import android.os.AsyncTask;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.pojo.SurroundBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 加载周边乘客
 *
 */
final class SurroundLoadTask extends AsyncTask<String, Void, String> {
    
    /**
     * 拼车界面
     */
    final DriverCarpoolActivity activity;
    
    /**
     * API调用的返回值
     */
    String result;
    
    /**
     * @param activity 拼车界面
     */
    SurroundLoadTask(final DriverCarpoolActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * 调用远程API
     * @param params 调用API的接口地址
     * @return 接口调用结果
     */
    private String request(final String... params) {
        if (NetworkUtil.isAvailable(activity)) {
            try {
                result = HttpUtil.request(params[0]);
                System.out.println(result);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the other tasks, a failure yields "error" instead of the empty string,
                // though onPostExecute handles both the same way.
                result = "error";
                HttpUtil.request(activity.urlDriver.getAbnormalUrl()
                        + e.getMessage());
            }
        } else {
            // When offline no request is attempted and the empty string is returned.
            result = "";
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
        try {
            // 判断接口的返回结果
            if (result.equals("") || result.equals(null)
                    || result.equals("error")) {
                // 从远程接口获取周边乘客列表失败
                activity.showToast(R.string.error_net);
            } else {
                // 从远程接口获取周边乘客列表成功
                // 解析JSON对象
                activity.surroundData = new SurroundBase();
                // Gson fills a new SurroundBase that replaces the previous nearby list. The
                // refresh runnable is posted after this assignment, because it reads surroundData
                // from the activity. Since onPostExecute already runs on the UI thread,
                // runOnUiThread executes it at once.
                activity.surroundData = new Gson().fromJson(result,
                        SurroundBase.class);
                // 刷新周边乘客信息
                activity.runOnUiThread(new SurroundRefreshRunnable(this));
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            // Malformed JSON shows the server-error toast instead of the network one, and no
            // refresh runnable is posted, so no markers are added.
            activity.showToast(R.string.error_server);
        }
        super.onPostExecute(result);
    }
    
}
