/*
 * Loads the driver's order history in the background behind a progress dialog. It parses the reply
 * into the shared MyOrderActivity.latestHistory, which the adapter and OrderItemClickListener
 * read. Depending on the result, it updates the list, switches load-more on or off and shows or
 * hides the error image.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.gc.driver.pojo.NewHistoryBase;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.gclibrary.MyUrlDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

// 多线程执行
final class OrderListTask extends AsyncTask<String, Void, String> {
	final MyOrderActivity activity;

	OrderListTask(MyOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Gives back an empty string when offline or when the request throws, after sending the
	 * exception message to the abnormal-report URL.
	 */
	private String fetch(String... params) {
		String result = "";

		if (NetworkUtil.isConnected(activity)) {
			try {
				result = HttpUtil.get(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				// 上报异常信息
				String finalUrl = MyUrlDriver.getAbnormalUrl() + e.getMessage();
				HttpUtil.get(finalUrl);
			}
		}

		return result;
	}

	@Override
	protected final String doInBackground(String... params) {
		return fetch(params);
	}

	// 订单列表请求结果
	@Override
	protected final void onPostExecute(String info) {
		activity.dialog.dismiss();

		try {
			if (!TextUtils.isEmpty(info)) {
				// 最新历史bean
				MyOrderActivity.latestHistory = new NewHistoryBase();
				MyOrderActivity.latestHistory = new Gson().fromJson(info, NewHistoryBase.class);

				if (MyOrderActivity.latestHistory.getList().size() > 0) {
					// When the items held equal the server's total count there is nothing more to
					// load, for example 20 of 20; otherwise load more stays on.
					if (MyOrderActivity.latestHistory.getList().size() == MyOrderActivity.latestHistory
							.getPagerInfo().getTotalCount()) {
						activity.listView.setLoadMoreEnabled(false);
					} else {
						activity.listView.setLoadMoreEnabled(true);
					}

					// 第一次加载时设置adapter，之后只刷新数据
					if (activity.loaded) {
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.adapter = new MyOrderAdapter(activity);
						activity.listView.setAdapter(activity.adapter);
						activity.listView.setRefreshTime(MyApplication.formatDate("yyyy-MM-dd HH:mm"));
					}

					activity.errorImage.setVisibility(View.GONE);
				} else {// 历史列表为空
					activity.errorImage.setVisibility(View.VISIBLE);
					activity.listView.setLoadMoreEnabled(false);
				}
			} else {
				activity.errorImage.setVisibility(View.VISIBLE);
				activity.showToast(R.string.error_net);
			}
		} catch (JsonParseException e) {
			// On a parse failure the error image keeps whatever visibility it had.
			e.printStackTrace();
			activity.showToast(R.string.error_server);
		}

		super.onPostExecute(info);
	}

	@Override
	protected final void onPreExecute() {
		activity.dialog.show();

		super.onPreExecute();
	}
}
