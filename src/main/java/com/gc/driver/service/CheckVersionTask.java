/*
 * Checks the server for a newer app version and either stops the owning CheckVersionService or
 * shows an update dialog. doInBackground fetches the response text off the main thread.
 * onPostExecute runs on the main thread: it parses the response with Gson into the service's
 * updateInfo, compares latestVersion with currentVersion, and records the outcome in the
 * "newVersion" preference. When a newer version exists, the dialog's buttons are wired to
 * listeners that close the dialog and stop the service.
 */
package com.gc.driver.service;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.gc.driver.R;
import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.pojo.UpdateInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

final class CheckVersionTask extends AsyncTask {
    final CheckVersionService service;

    CheckVersionTask(CheckVersionService service) {
        super();
        this.service = service;
        
    }

    /**
     * Returns the server response for the URL in param[0]. It returns an empty string when there
     * is no network or when the request throws. On a throw it also reports the exception message
     * by requesting the abnormal-report URL with the message appended.
     */
    private String requestVersion(String... param) {
		Log.i("VersionService", param[0]);
		String response = "";
		if (NetworkUtil.isConnected(this.service)) {// 判断网络是否连接
			try {
				response = HttpUtil.request(param[0]);
			} catch (Exception e) {
				e.printStackTrace();
				String abnormalUrl = service.urlDriver.getAbnormalUrl()
						+ e.getMessage();
				HttpUtil.request(abnormalUrl);
			}
		}
		return response;
	}

	@Override
	protected Object doInBackground(Object... param) {
		// The cast requires execute to have been called with a String[]; an Object[] holding
		// strings would throw ClassCastException.
		return this.requestVersion((String[]) param);
	}

	@Override
	protected void onPostExecute(Object result) {
        String response = (String) result;
		Log.i("VersionService", response);
		if (!TextUtils.isEmpty(response) && !response.equals("error")) {
			this.service.updateInfo = new UpdateInfo();
			Gson gson = new Gson();
            try {
                this.service.updateInfo = gson.fromJson(response, UpdateInfo.class);
                this.service.latestVersion =  Double.valueOf(this.service.updateInfo.getAversion())  ;
            } catch (JsonParseException | NumberFormatException | NullPointerException e) {
                // 无法读出版本号时按已是最新版本处理
                e.printStackTrace();
            }
            // Example: currentVersion 1.2 and aversion "1.3" give 1.3 > 1.2, so the dialog is
            // shown; equal versions give false.
            final boolean hasNewVersion = this.service.latestVersion > this.service.currentVersion;
			if (hasNewVersion) {
				this.service.prefs.putBoolean("newVersion", true);
				// The service is not stopped on this branch; each of the three dialog listeners
				// stops it after dismissing the dialog.
				this.service.updateDialog = new CustomDialog(this.service, R.style.WaitingDialog);
				this.service.updateDialog.setTitle(R.string.dialog_title);
				this.service.updateDialog.setContent(R.string.new_version);
				this.service.updateDialog.setOkButton(R.string.update_later, new DismissUpdateListener(this));
				this.service.updateDialog.setCancelButton(R.string.update_unshow, new NoCheckUpdateListener(this));
				this.service.updateDialog.setDialListener(new LogoutClickListener(this));
				this.service.updateDialog.setCancelable(false);
				// A Service has no activity window, so the dialog needs the system-alert window
				// type to appear at all.
				this.service.updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                this.service.updateDialog.show();
			} else {
				this.service.prefs.putBoolean("newVersion", false);
				Log.i("VersionService", "当前为最新版本");
                this.service.stopSelf();
			}
		} else {
            // An empty response (no network or a failed request) and the literal "error" both
            // count as a failed check.
            this.service.onCheckFailed();
			this.service.prefs.putBoolean("newVersion", false);
            this.service.stopSelf();
		}
		super.onPostExecute(response);
	}
}
