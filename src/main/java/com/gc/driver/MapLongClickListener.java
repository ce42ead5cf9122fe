/*
 * A long press stores the pressed point as markerPosition and asks the geocoder to reverse-geocode
 * it. GeoCoderResultListener's result handler moves the map to markerPosition, so the field is set
 * before the request is sent.
 */
package com.gc.driver;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Title:百度地图-长按监听器
 */
final class MapLongClickListener implements BaiduMap.OnMapLongClickListener {

	final SelectPointActivity activity;
	MapLongClickListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onMapLongClick(LatLng point) {
		// 点击位置存入markerPosition
		activity.markerPosition = point;
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(activity.markerPosition);
		activity.geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}


}
