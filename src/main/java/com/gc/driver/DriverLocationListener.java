/*
 * Handles each location fix for the carpool screen. It resets the map, shows and centres the
 * driver's position, triggers the nearby-passenger request and saves the coordinates to prefs. The
 * client is stopped after one non-null fix, so the map only updates again when the location client
 * is restarted, as CarpoolRequestTask does after a reply of 1 or 3.
 */
package com.gc.driver;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 拼车界面的定位事件
 *
 */
public final class DriverLocationListener implements BDLocationListener {
    
    /**
     * 拼车界面
     */
    final DriverCarpoolActivity activity;
    
    /**
     * 拼车界面的定位事件
     * @param activity 拼车界面
     */
    public DriverLocationListener(final DriverCarpoolActivity activity) {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see com.baidu.location.BDLocationListener#onReceiveLocation(com
     * .baidu.location.BDLocation)
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // The map and info window are cleared on every callback, even a null one, so old markers
        // and any open window disappear before new nearby data arrives.
        activity.baiduMap.clear();
        activity.infoWindow = null;
        if (location != null) {
            // 进行百度地图的定位
            activity.locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(activity.locationData);
            MapStatusUpdate update = MapStatusUpdateFactory
                    .newLatLng(new LatLng(location.getLatitude(), location
                            .getLongitude()));
            activity.baiduMap.animateMapStatus(update);
            DriverCarpoolActivity.requestSurround(activity);
            activity.loadingDialog.dismiss();
            // 保存现在的经纬度
            activity.prefs.putString("latitude",
                    String.valueOf(
                            activity.locationData.latitude));
            // Coordinates are saved as decimal strings via String.valueOf, so readers must parse
            // them back to numbers.
            activity.prefs.putString("longitude",
                    String.valueOf(
                            activity.locationData.longitude));
            // Stopping here limits updates to one fix per start. A null location leaves the client
            // running, so a later callback can try again.
            activity.locationClient.stop();
        }
    }
    
}
