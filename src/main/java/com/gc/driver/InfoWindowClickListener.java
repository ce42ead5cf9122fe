/*
 * Tapping the info window returns the chosen address, latitude and longitude as the extras
 * selectPoint, latitude and longitude in an OK result, then closes the point-selection screen.
 */
package com.gc.driver;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;

final class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final SelectPointActivity activity;
	InfoWindowClickListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onInfoWindowClick() {
		Intent intent = new Intent();
		intent.putExtra("selectPoint", activity.address);
		intent.putExtra("latitude", activity.latitude);
		intent.putExtra("longitude", activity.longitude);
		activity.setResult(SelectPointActivity.RESULT_OK, intent);
		activity.finish();
	}

}
