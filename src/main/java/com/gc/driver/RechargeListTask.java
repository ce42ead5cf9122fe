/*
 * Loads the points list in the background and updates the list view with the reply. onPostExecute
 * first stops both the refresh and load-more indicators. It then replaces rechargeInfo with the
 * parsed JSON and decides whether load-more stays enabled. On a first load it creates and sets a
 * new adapter with a refresh time; otherwise it notifies the existing adapter.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.pojo.RechargeBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
* Title:积分明细异步类
*/
final class RechargeListTask extends AsyncTask {

	final MyRechargeActivity activity;
	RechargeListTask(MyRechargeActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object...objects) {
		String[] urls = (String[])objects; 
		// Without a network connection the task yields an empty string, which onPostExecute
		// reports as a network error.
		return NetworkUtil.isNetworkAvailable(activity) ? HttpUtil.get(urls[0]) : "";
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		try {
			if (!TextUtils.isEmpty(result)) {
				if (!"error".equals(result)) {
					activity.rechargeInfo = new RechargeBase();
					activity.rechargeInfo = new Gson().fromJson(result, RechargeBase.class);
					if (activity.rechargeInfo.getList().size() > 0) {
						activity.listView.setPullLoadEnable(true);
						// When the total count equals the number of rows received, everything is
						// loaded and load-more is turned off, for example 30 rows out of a total
						// of 30.
						if(activity.rechargeInfo.getPagerInfo().getTotalCount() == activity.rechargeInfo.getList().size())
							activity.listView.setPullLoadEnable(false);
						if(activity.loaded) {
							activity.adapter.notifyDataSetChanged();
						}else {
							activity.adapter = new IntegralAdapter(activity);
							activity.listView.setAdapter(activity.adapter);
							activity.listView.setRefreshTime(MyRechargeActivity.formatDate("yyyy-MM-dd HH:mm"));// 刷新时间
						}
					}else{
						activity.listView.setPullLoadEnable(false);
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
		super.onPostExecute(obj);
	}

}
