/*
 * Cancels ToastUtil's shared toast when run; ToastUtil posts it as its delayed hide.
 */
package com.gc.driver.components;

final class ToastCancelRunnable implements Runnable {

    @Override
    public final void run() {
        ToastUtil.toast.cancel();
    }
}
