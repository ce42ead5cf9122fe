/*
 * Shows a Baidu map of nearby carpool offers for the driver. onCreate builds the map, reads any
 * stored coordinates, and starts a location client that reports to DriverLocationListener every
 * second. The static helpers are called with this activity: requestSurround fetches offers for the
 * current fix, addMarkers draws one marker per offer, and showSelectedInfo fills the popup view
 * for the offer at selectedIndex. The listener classes get the activity itself, so they can read
 * and set its package-private fields.
 */
package com.gc.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pojo.SurroundBase;
import com.gc.driver.pojo.SurroundInfo;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.text.DecimalFormat;

public class DriverCarpoolActivity extends BaseActivity {
	/**
	 * MapView是地图主控件
	 */
	private MapView mapView = null;
	private Button locateButton;
	MyLocationData locationData = null;
	LocationClient locationClient;
	/**
	 * Built when the field is initialised and given this activity, so location callbacks can reach
	 * its fields.
	 */
	private DriverLocationListener locationListener = new DriverLocationListener(DriverCarpoolActivity.this); 
	public final void startLocation() {
		locationClient.start();
	}
	BaiduMap baiduMap;
	SurroundBase surroundData;
	/**
	 * One icon is created per activity and shared by every marker that addMarkers adds.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.nav_turn_via_1);
	InfoWindow infoWindow = null;
	/**
	 * Index into surroundData's list. showSelectedInfo reads it, so it must be a valid index into
	 * that list.
	 */
	int selectedIndex;
	/**
	 * Set once the client has been started, so that onResume does not start it a second time.
	 */
	private boolean locationStarted = false;
	private double savedLatitude;
	private double savedLongitude;
	TextView nameText, startText, endText, distanceText;
	LinearLayout infoLayout;
	LatLng point;
	private View infoView = null;
	LoadingDialog loadingDialog;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	PrefsStore prefs;
	private String vip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_carpool);
		loadingDialog = LoadingDialog.create(this);
		prefs = new PrefsStore(this);
		vip = prefs.getString("vip");
		
        mapView = (MapView) findViewById(R.id.bmapview);
        
        baiduMap = mapView.getMap();
        // The coordinates are parsed only when a latitude string was stored. Otherwise both fields
        // keep their default of 0.0.
        if(!prefs.getString("latitude").equals("")){
        	savedLatitude = Double.parseDouble(prefs.getString("latitude"));
            savedLongitude = Double.parseDouble(prefs.getString("longitude"));
        }
        /**
         * 显示我的位置图层，实时显示定位的位置
         */
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(new CarpoolMapClickListener(this));
        baiduMap.setOnMarkerClickListener(new CarpoolHost(this));
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption options = new LocationClientOption();
        options.setOpenGps(true);
        // bd09ll asks the client for Baidu latitude/longitude coordinates, which match the map's
        // LatLng values.
        options.setCoorType("bd09ll");
        // Requests a new fix every 1000 ms, not a single one.
        options.setScanSpan(1000);
        locationClient.setLocOption(options);
        loadingDialog.show();
        locationClient.start();
        locationStarted = true;
        
        // The popup view is inflated once with no parent, and its text views are kept so
        // showSelectedInfo can refill them for each selection.
        infoView = LayoutInflater.from(this).inflate(R.layout.item_pos, null);
        nameText = (TextView)infoView.findViewById(R.id.txt_name);
        startText = (TextView)infoView.findViewById(R.id.txt_start);
		endText = (TextView)infoView.findViewById(R.id.txt_end);
		distanceText = (TextView)infoView.findViewById(R.id.txt_distance);
		infoLayout = (LinearLayout)infoView.findViewById(R.id.layout_info);
		locateButton = (Button)findViewById(R.id.btn_loc);
		locateButton.setOnClickListener(new CarpoolClickListener(DriverCarpoolActivity.this));
		
	}

	/**
	 * 在地图上为每条周边拼车信息添加标注
	 */
	static void addMarkers(DriverCarpoolActivity activity, SurroundBase base) {
		// An empty list adds no markers. A coordinate string that is not a number throws
		// NumberFormatException, and markers added before it stay on the map.
		for (int i = 0; i < base.getList().size(); i++) {
			// XPoint is used as latitude and YPoint as longitude. point is left holding the last
			// offer's position.
			activity.point = new LatLng(Double.parseDouble(base.getList().get(i).getXPoint()),
					Double.parseDouble(base.getList().get(i).getYPoint()));
			MarkerOptions options = new MarkerOptions().position(activity.point).perspective(false)
					.icon(activity.markerIcon).zIndex(i + 1);
			activity.baiduMap.addOverlay(options);
		}
	}

	/**
	 * 按当前定位请求周边拼车信息
	 */
	static void requestSurround(DriverCarpoolActivity activity) {
		// Needs locationData to be set first, since both coordinates are read from it and turned
		// into strings for the URL.
		new SurroundLoadTask(activity).execute(activity.urlDriver.getSurroundUrl(
				String.valueOf(activity.locationData.latitude),
				String.valueOf(activity.locationData.longitude)));
	}

	/**
	 * 将选中的拼车信息填入信息窗口，起点和终点只显示“市”之后的部分
	 */
	static void showSelectedInfo(DriverCarpoolActivity activity) {
		// Needs surroundData to be loaded and selectedIndex to be in range, or get throws.
		SurroundInfo info = activity.surroundData.getList().get(activity.selectedIndex);
		String originating = info.getOriginating();
		String purpose = info.getPurpose();
		activity.nameText.setText(info.getDriverInfo().getName());
		// The distance string is parsed and rounded to two decimals. For example, "3.14159"
		// becomes "3.14", followed by the km label.
		activity.distanceText.setText(new DecimalFormat("0.00").format(Double.parseDouble(info.getDistance()))
				+ activity.getResources().getString(R.string.item_km));
		activity.startText.setText(activity.getResources().getString(R.string.tag_start)
				+ originating.substring(originating.indexOf("\u5e02") + 1, originating.length()));
		activity.endText.setText(activity.getResources().getString(R.string.tag_end)
				+ purpose.substring(purpose.indexOf("\u5e02") + 1, purpose.length()));
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the map is destroyed, so no further fixes are
		// requested for this screen.
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// MapView needs the activity's resume, pause and destroy passed on to it. onPause and
		// onDestroy do the same.
		mapView.onResume();
		if(!locationStarted){
			locationClient.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	
}
