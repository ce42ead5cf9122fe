/*
 * Handles the update dialog's "don't show again" button. It stores "noCheck" as true, closes the
 * dialog and stops the version-check service.
 */
package com.gc.driver.service;

import android.view.View;

final class NoCheckUpdateListener implements View.OnClickListener {
    final CheckVersionTask task;

    NoCheckUpdateListener(CheckVersionTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        this.task.service.prefs.putBoolean("noCheck", true);// 不再提示
        this.task.service.updateDialog.dismiss();
        this.task.service.stopSelf();
    }
}
