// Stand-in for the Baidu location SDK's BDLocation: one fix (BD-09 lat/lng, radius in metres, bearing).
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;

	private final double latitude;
	private final double longitude;
	private final float radius;

	BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDirection() {
		return 0f;
	}

	/**
	 * Always GPS here, unlike the SDK.
	 */
	public int getLocType() {
		return TypeGpsLocation;
	}
}
