/*
 * Handles the update dialog's dial action. It starts the SessionManager for this service, then
 * closes the dialog and stops the version-check service.
 */
package com.gc.driver.service;

import android.view.View;

import com.gc.driver.util.SessionManager;

final class LogoutClickListener implements View.OnClickListener {
    final CheckVersionTask task;

    LogoutClickListener(CheckVersionTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        task.service.urlDriver.getApkUrl();
        SessionManager.getInstance(task.service).start();
        this.task.service.updateDialog.dismiss();
        this.task.service.stopSelf();
    }
}
