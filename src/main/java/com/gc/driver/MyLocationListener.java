/*
 * Handles a location fix for the point-selection map. It builds the map's location data from the
 * fix and pans the map there. When isLegalLocation accepts the coordinates, it saves them to
 * preferences as latitude and longitude strings. It then stops the location client after this fix.
 */
package com.gc.driver;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * Title:地图定位监听器
 */
final class MyLocationListener implements BDLocationListener{

	final SelectPointActivity activity;
	MyLocationListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, and the location client keeps running.
		if (location == null)
			return;
		activity.myLocationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(location.getDirection())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
				location.getLongitude()));
		activity.baiduMap.animateMapStatus(mapStatusUpdate);
		if (SelectPointActivity.isLegalLocation(activity.myLocationData.latitude, 
				activity.myLocationData.longitude)){
			activity.preferences.putString("latitude", activity.myLocationData.latitude+ "");
			activity.preferences.putString("longitude", activity.myLocationData.longitude + "");
		}
		activity.locationClient.stop();
	}

}
