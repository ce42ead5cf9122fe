/*
 * Receives each location fix from the LocationClient. It publishes the fix as the static
 * myLocationData, reverse-geocodes the very first fix of the service, and saves plausible
 * coordinates to preferences for the next upload. It then stops the client, so each start yields
 * one fix.
 */
package com.gc.driver.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public final class LocationReceiver implements BDLocationListener {

	final LocationService service;

	public LocationReceiver(LocationService service) {
		super();
		this.service = service;
	}

    @Override
    public final void onReceiveLocation(final BDLocation location) {
		if (location == null) {
			return;
		}
		// Direction is always the fixed value 100, not derived from the fix.
		LocationService.myLocationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();

		// locateCount is never reset, so only the first fix in the service's lifetime triggers a
		// city lookup.
		if (this.service.locateCount == 0) {
			// 获取当前位置所在的城市
			this.service.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(location.getLatitude(), location
							.getLongitude())));
		}

		this.service.locateCount++;

		// The first two checks reject zero, negative and tiny coordinates. The "E" checks reject
		// values that Double.toString prints in scientific notation (below 1e-3 or at least 1e7).
		// Example: 0.0 is rejected, 39.9 is saved.
		if (!(location.getLatitude() * 1E06 < 1)
				&& !(location.getLongitude() * 1E06 < 1)
				&& !String
						.valueOf(location.getLatitude()).contains("E")
				&& !String
						.valueOf(location.getLongitude()).contains(
								"E")) {
			this.service.prefs.putString("latitude",
					String.valueOf(location.getLatitude()));
			this.service.prefs.putString("longitude",
					String.valueOf(location.getLongitude()));
		}
		this.service.locationClient.stop();
	}

}
