/*
 * Map screen for choosing a point and returning its address and coordinates. onCreate turns on the
 * my-location layer. It registers click and long-click listeners, a GeoCoder result listener and a
 * location listener, each built with this activity. Through these, the listeners share baiduMap,
 * geoCoder, markerPosition and the selected address fields. Location updates started here are
 * stopped in onDestroy, and the MapView is driven through onResume, onPause and onDestroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.gc.driver.util.PrefsStore;

/**
 * Title:地图选点界面，长按地图选点，点击信息窗口返回地址和经纬度
 */
public class SelectPointActivity extends Activity {
	private MapView mapView;
	BaiduMap baiduMap;
	MyLocationData myLocationData;
	LocationClient locationClient;
	GeoCoder geoCoder;
	LatLng markerPosition;
	PrefsStore preferences;
	// 选中点的地址、纬度和经度
	String address, latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_point);
		preferences = new PrefsStore(this);
		findViewById(R.id.btn_back).setOnClickListener(new SelectPointCloseListener(this));
		mapView = (MapView) findViewById(R.id.bmapview);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener(this));
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MyLocationListener(this));
		LocationClientOption options = new LocationClientOption();
		options.setOpenGps(true);
		// bd09ll asks for Baidu's own latitude/longitude system, the one the map itself uses.
		options.setCoorType("bd09ll");
		// Requests a new fix every 1000 ms while the client runs.
		options.setScanSpan(1000);
		locationClient.setLocOption(options);
		locationClient.start();
	}

	/**
	 * 经纬度是否有效（非零、非科学计数法）
	 */
	static boolean isLegalLocation(double latitude, double longitude) {
		// Values below 1e-6 fail, so zero and every negative coordinate are rejected: 39.9 gives
		// 3.99e7 and passes, 0.0 fails. String.valueOf uses exponent form below 1e-3 or from 1e7
		// up, so 0.0005 prints as "5.0E-4" and also fails.
		return !(latitude * 1E06 < 1) && !(longitude * 1E06 < 1)
				&& !String.valueOf(latitude).contains("E") && !String.valueOf(longitude).contains("E");
	}

	/**
	 * 在选中点上方显示地址，点击后返回
	 */
	void showInfoWindow(String address) {
		TextView addressText = new TextView(this);
		addressText.setText(address);
		// markerPosition must already hold the chosen point; the window is anchored there with a y
		// offset of -47, and tapping it runs InfoWindowClickListener.
		baiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(addressText), markerPosition, -47,
				new InfoWindowClickListener(this)));
	}

	void hideInfoWindow() {
		baiduMap.hideInfoWindow();
	}

	@Override
	protected void onDestroy() {
		// Location and geocoder are released before the map view, and all before super.onDestroy.
		locationClient.stop();
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
}
