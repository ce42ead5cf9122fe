/*
 * Fetches the comment list on a background thread and applies the reply to the comment screen.
 * onPreExecute shows the loading dialog when one exists, and doInBackground returns the raw reply.
 * onPostExecute stops both list indicators, parses the JSON into the activity's comments and
 * decides whether more can be pulled. The activity's loadFinished flag chooses between notifying
 * the existing adapter and creating and attaching a new one.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.pojo.CommentBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 加载评论信息任务
 *
 */
final class CommentLoadTask extends AsyncTask<String, Void, String> {

    /**
     * 我的评论Activity
     */
    final DriverCommActivity activity;
    
    /**
     * @param commActivity 我的评论Activity
     */
    CommentLoadTask(final DriverCommActivity commActivity) {
        activity = commActivity;
    }
    
    /**
     * 请求API
     * @param params 请求参数
     * @return 请求结果
     */
    private String request(final String... params) {
        // An unavailable network and a failed request both yield the empty string, which
        // onPostExecute reports as a network error.
        String result = "";
        if (NetworkUtil.isAvailable(activity)) {
            try {
                result = HttpUtil.request(params[0]);
            } catch (Exception e) {
                result = "";
                e.printStackTrace();
                // The failure's message is appended to the abnormal-report URL and sent.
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
        // Both indicators are stopped because either a refresh or a load-more may have started
        // this task.
        activity.commentList.stopLoadMore();
        activity.commentList.stopRefresh();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            // 判断接口的返回结果
            if (TextUtils.isEmpty(result)) {
                activity.showToast(R.string.error_net);
            } else if ("error".equals(result)) {
                // The literal "error" reply gets the server-error toast, which sets it apart from
                // the empty network case.
                activity.showToast(R.string.error_server);
            } else {
                // 从远程接口获取评论列表成功
                // 解析JSON对象
                activity.comments = new CommentBase();
                // Gson builds a fresh CommentBase, so the whole list is replaced. Load-more still
                // works because its URL asks for every comment up to the current page.
                activity.comments = new Gson()
                        .fromJson(result, CommentBase.class);
                if (activity.comments.getList().size() > 0) {
                    // 从远程接口获取评论数据不为0
                    activity.commentList.setPullLoadEnable(true);
                    // 当前评论API返回的评论数和读取的评论数相等
                    if (activity.comments.getPagerInfo().getTotalCount() == activity.comments
                            .getList().size()) {
                        // Pull-load stays on only while fewer comments are held than the server's
                        // total. For example, with a total of 15, the 10 loaded first keep it on,
                        // and the 20-item request that returns all 15 turns it off.
                        activity.commentList.setPullLoadEnable(false);
                    }
                    if (activity.loadFinished) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // With loadFinished false, a new adapter is built over the freshly parsed
                        // comments and attached, and the refresh time is stamped.
                        activity.adapter = new CommentAdapter(activity);
                        activity.commentList.setAdapter(activity.adapter);
                        activity.commentList
                                .setRefreshTime(activity
                                        .formatCurrentTime("yyyy-MM-dd HH:mm"));
                    }
                    activity.errorImage.setVisibility(View.GONE);
                } else { // 从远程接口获取评论数据结果为0
                    // An empty list shows the error image and disables pull-load, leaving
                    // pull-to-refresh as the only gesture.
                    activity.errorImage.setVisibility(View.VISIBLE);
                    activity.commentList.setPullLoadEnable(false);
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            // Malformed JSON gets the same server-error toast as the literal "error" reply.
            activity.showToast(R.string.error_server);
        }
        super.onPostExecute(result);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }
}
