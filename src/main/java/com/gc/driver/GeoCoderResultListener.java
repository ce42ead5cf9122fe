/*
 * Receives reverse-geocoding results for the point chosen on the map and moves the map to that
 * point. It stores a trimmed address and the result's coordinates on the activity and shows the
 * address in an info window. Forward geocoding results are ignored.
 */
package com.gc.driver;

import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class GeoCoderResultListener implements OnGetGeoCoderResultListener {

	final SelectPointActivity activity;
	GeoCoderResultListener(SelectPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// An empty address leaves the map, the stored address and the coordinates unchanged.
		if (!TextUtils.isEmpty(result.getAddress())) {
				// 将地图移到选中位置
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(activity.markerPosition);
				activity.baiduMap.animateMapStatus(mapStatusUpdate);
				// 保存地址和经纬度
				activity.address = result.getAddress();
				// Drops everything up to and including the first 市, so an address of the form X市Y
				// keeps only Y.
				if(activity.address.contains("市")){
					activity.address = activity.address.substring(activity.address.indexOf("市") + 1, activity.address.length());
				}
				activity.latitude = (result.getLocation().latitude) + "";
				activity.longitude = (result.getLocation().longitude) + "";
				activity.showInfoWindow(activity.address);
			}
	}

}
