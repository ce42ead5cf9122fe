// Stand-in for the Baidu Map SDK's BaiduMap: keeps what the app sets (overlays, info window, location data,
// map status, listeners); a host or test calls the perform* methods in place of a user's touch.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private InfoWindow infoWindow;
	private MyLocationData locationData;
	private boolean myLocationEnabled;
	private MapStatus mapStatus = new MapStatus(null, 12f);
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMarkerClickListener markerClickListener;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapClickListener = l;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener l) {
		mapLongClickListener = l;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerClickListener = l;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay o = options.newOverlay();
		overlays.add(o);
		return o;
	}

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	/**
	 * Applies the update at once here, with no animation, unlike the Baidu SDK, which animates the
	 * map to the new status.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	/**
	 * The Baidu SDK fires these listeners from touches on the map view; here only these calls fire
	 * them, doing nothing or returning false when no listener is set.
	 */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) mapClickListener.onMapClick(point);
	}

	public boolean performMapPoiClick(MapPoi poi) {
		return mapClickListener != null && mapClickListener.onMapPoiClick(poi);
	}

	public void performMapLongClick(LatLng point) {
		if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
	}

	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	public void performInfoWindowClick() {
		if (infoWindow != null && infoWindow.listener != null) infoWindow.listener.onInfoWindowClick();
	}
}
