/*
 * Loads the pending-order list in the background, parses the JSON reply with Gson into
 * activity.order, and updates the list: a fresh load installs a new OrderAdapter, a load-more only
 * notifies it. Pull-to-load is turned off when all orders are loaded or none came back, and the
 * loading dialog is used only when activity.refreshable is set.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.pojo.OrderBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 查询订单列表
 */
final class QueryOrdersTask extends AsyncTask<String, Void, String> {

	final DriverQueryActivity activity;
	/**
	 * Holds the last raw reply; onPostExecute reads its own parameter, which carries the same
	 * value.
	 */
	String result;

	QueryOrdersTask(final DriverQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(final String... params) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// 发送请求
			result = HttpUtil.send(params[0]);
		} else {
			result = "";
		}
		return result;
	}

	@Override
	protected final void onPostExecute(final String result) {
		if (activity.refreshable && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// activity.order is reset first, so after a network error or a parse exception the adapter
		// shows no previous orders.
		activity.order = new OrderBase();
		try {
			if (TextUtils.isEmpty(result) || result.equals("error")) {
				activity.showToast(R.string.error_net);
			} else {
				final Gson gson = new Gson();
				activity.order = gson.fromJson(result, OrderBase.class);
				// 检查返回条数
				if (activity.order.getList().size() > 0) {
					// 打开加载更多
					activity.listView.setPullLoadEnable(true);
					if (activity.loadingMore) {
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.adapter = new OrderAdapter(activity);
						activity.listView.setRefreshTime(DriverQueryActivity.formatNow("yyyy-MM-dd HH:mm"));
						activity.listView.setAdapter(activity.adapter);
					}
					// When the returned size equals pagerInfo's totalCount, e.g. 20 of 20, there
					// is nothing more to load.
					if (activity.order.getList().size() == activity.order.getPagerInfo().getTotalCount()) activity.listView.setPullLoadEnable(false);
					activity.errorImage.setVisibility(View.GONE);
				} else {
					// The existing adapter is reattached so the now-empty order clears the rows.
					activity.listView.setAdapter(activity.adapter);
					// 关闭加载更多
					activity.listView.setPullLoadEnable(false);
					activity.showToast(R.string.orders_null);
					activity.errorImage.setVisibility(View.VISIBLE);
				}
			}
		} catch (final IllegalStateException | JsonParseException e) {
			e.printStackTrace();
			activity.showToast(R.string.error_server);
		}
		super.onPostExecute(result);
		DriverQueryActivity.clearRefreshable(activity);
	}

	@Override
	protected final void onPreExecute() {
		if (activity.refreshable) {
			activity.loadingDialog.show();
		}
		super.onPreExecute();
	}

}
