/*
 * Shows an info window above a tapped carpool marker, built from the screen's shared info layout.
 */
package com.gc.driver;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

/**
 * 拼车界面的标注点击监听，显示所选拼车的信息窗口
 */
final class CarpoolHost implements BaiduMap.OnMarkerClickListener {

	final DriverCarpoolActivity activity;
	CarpoolHost(final DriverCarpoolActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// 标注的zIndex为序号+1（见addMarkers）
		activity.selectedIndex = marker.getZIndex() - 1;
		// The layout is filled before fromView snapshots it into a bitmap; for example, zIndex 3
		// selects index 2.
		DriverCarpoolActivity.showSelectedInfo(activity);
		activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(activity.infoLayout),
				marker.getPosition(), -47, new CarpoolInfoWindowClickListener(this));
		activity.baiduMap.showInfoWindow(activity.infoWindow);
		// Returning true marks the tap as handled by this listener.
		return true;
	}

}
