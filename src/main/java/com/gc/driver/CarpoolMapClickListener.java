/*
 * Closes the carpool map's info window when the driver taps blank map or a point of interest,
 * acting on the baiduMap field of the DriverCarpoolActivity it was built with.
 */
package com.gc.driver;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * Title:拼车界面地图-单击监听器，隐藏信息窗口
 */
final class CarpoolMapClickListener implements BaiduMap.OnMapClickListener {

	final DriverCarpoolActivity activity;
	CarpoolMapClickListener(final DriverCarpoolActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onMapClick(LatLng point) {
		activity.baiduMap.hideInfoWindow();
	}

	@Override
	public final boolean onMapPoiClick(MapPoi poi) {
		activity.baiduMap.hideInfoWindow();
		return false;
	}

}
