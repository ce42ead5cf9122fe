/*
 * Loads the region list for SelectRegionActivity off the main thread behind its loading dialog,
 * then stores the list in regions and shows the provinces.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.gc.driver.pojo.CityInfo;
import com.gc.driver.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;

/**
 * 读取省份城市列表
 */
final class RegionLoadTask extends AsyncTask<String, Void, String> {

	final SelectRegionActivity activity;

	RegionLoadTask(SelectRegionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.dialog.show();
	}

	@Override
	protected final String doInBackground(String... params) {
		return HttpUtil.request(params[0]);
	}

	@Override
	protected final void onPostExecute(String result) {
		activity.dialog.dismiss();
		try {
			// An empty body gets the network-error toast; HttpUtil's "error" reply fails parsing
			// below and gets the server-error toast instead.
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(activity, R.string.error_net, Toast.LENGTH_SHORT).show();
			} else {
				// Arrays.asList yields a fixed-size list, so nothing may be added to or removed
				// from regions.
				activity.regions = Arrays.asList(new Gson().fromJson(result, CityInfo[].class));
				activity.showRegions(0);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
		}
	}
}
