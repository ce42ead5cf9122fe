/*
 * Any tap on the map, whether on empty ground or on a point of interest, hides the point-selection
 * info window.
 */
package com.gc.driver;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * Title:百度地图-单击监听器
 */
final class MapClickListener implements BaiduMap.OnMapClickListener {

	final SelectPointActivity activity;
	MapClickListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onMapClick(LatLng point) {
		activity.hideInfoWindow();
	}

	@Override
	public final boolean onMapPoiClick(MapPoi poi) {
		activity.hideInfoWindow();
		return false;
	}

}
