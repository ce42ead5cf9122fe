/*
 * Empty Binder that LocationService returns from onBind; it exposes no methods.
 */
package com.gc.driver.service;

import android.os.Binder;

public final class LocationBinder extends Binder {
}
