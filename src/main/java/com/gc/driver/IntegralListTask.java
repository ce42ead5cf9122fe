/*
 * Fetches points history in the background and, on the main thread, stops the list's refresh and
 * load-more spinners, parses the JSON reply into activity.integralInfo and updates the list.
 * integralInfo is replaced on each reply rather than appended to, which is why the paging listener
 * asks for a growing count.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.pojo.IntegralBase;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

// 创建异步列表请求
final class IntegralListTask extends AsyncTask<String, Void, String> {
	final MyIntegralActivity activity;

	IntegralListTask(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(String... params) {
		String result = "";

		if (NetworkUtil.isConnected(activity)) {
			result = HttpUtil.get(params[0]);
		}

		return result;
	}

	@Override
	protected final void onPostExecute(String info) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();

		try {
			if (!TextUtils.isEmpty(info)) {
				// A reply of exactly error means the server failed, and an empty reply means no
				// connection.
				if (!"error".equals(info)) {
					activity.integralInfo = new IntegralBase();
					activity.integralInfo = new Gson().fromJson(info, IntegralBase.class);

					if (activity.integralInfo.getList().size() > 0) {
						activity.listView.setLoadMoreEnabled(true);

						// Load more is turned off once the items held equal the server's total,
						// for example 10 of 10.
						if (activity.integralInfo.getPagerInfo().getTotalCount() == activity.integralInfo
								.getList().size()) {
							activity.listView.setLoadMoreEnabled(false);
						}

						// 第一次加载时设置adapter，之后只刷新数据
						if (activity.loaded) {
							activity.adapter.notifyDataSetChanged();
						} else {
							activity.adapter = new IntegralListAdapter(activity);
							activity.listView.setAdapter(activity.adapter);
							activity.listView.setRefreshTime(MyIntegralActivity.formatDate("yyyy-MM-dd HH:mm"));
						}
					} else {
						activity.listView.setLoadMoreEnabled(false);
					}
				} else {
					activity.showToast(R.string.error_server);
				}
			} else {
				activity.showToast(R.string.error_net);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
			activity.showToast(R.string.error_server);
		}

		super.onPostExecute(info);
	}
}
