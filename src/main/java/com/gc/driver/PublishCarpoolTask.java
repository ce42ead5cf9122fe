/*
 * Publishes a carpool request in the background. The constructor creates the loading dialog,
 * onPreExecute shows it, and doInBackground fetches the first URL. onPostExecute dismisses the
 * dialog and parses the JSON reply into the activity's carpoolResult. An empty reply means there
 * was no network or the request failed.
 */
package com.gc.driver;

import android.os.AsyncTask;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pojo.CarpoolResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
* Title:拼车发单异步类
*/
final class PublishCarpoolTask extends AsyncTask{
	
	final PublishCarpoolActivity activity;
	public PublishCarpoolTask(PublishCarpoolActivity activity){
		super();
		this.activity = activity;
		activity.loadingDialog = LoadingDialog.create(activity);
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		String[] urls = (String[])objects; 
		return sendRequest(urls);
	}
	
	private String result;
	/**
	 * On an exception the result becomes empty, and the exception message is appended to the
	 * activity's abnormal-report URL and sent.
	 */
	private String sendRequest(String...urls){
		if (NetworkUtil.isNetworkAvailable(activity)){
			try {
				result = HttpUtil.get(urls[0]);
			} catch (Exception e) {
				result = "";
				e.printStackTrace();
				HttpUtil.get(activity.urlDriver.getAbnormalUrl()+ e.getMessage());
			}
		}else
			result = "";
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String)result;
		activity.loadingDialog.dismiss();
		activity.carpoolResult = new CarpoolResult();
		// Result 001 shows the success toast and closes the screen, and 002 shows the failure
		// toast. Any other code shows nothing.
		if (!response.equals("") && !response.equals(null)){
			try {
				activity.carpoolResult = new Gson().fromJson(response, CarpoolResult.class);
				if (activity.carpoolResult.getResult().equals("001")){
					activity.showToast(R.string.publish_yes);
					activity.finish();
				}else if (activity.carpoolResult.getResult().equals("002")){
					activity.showToast(R.string.publish_no);
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
				activity.showToast(R.string.error_server);
			}
		}else{
			activity.showToast(R.string.error_net);
		}
		super.onPostExecute(result);
	}
	@Override
	protected final void onPreExecute() {
		activity.loadingDialog.show();
		super.onPreExecute();
	}

	
}
