/*
 * Handles the update dialog's "update later" button by closing the dialog and stopping the
 * version-check service, with no preference change.
 */
package com.gc.driver.service;

import android.view.View;

final class DismissUpdateListener implements View.OnClickListener {
    final CheckVersionTask task;

    DismissUpdateListener(CheckVersionTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        this.task.service.updateDialog.dismiss();
        this.task.service.stopSelf();
    }
}
