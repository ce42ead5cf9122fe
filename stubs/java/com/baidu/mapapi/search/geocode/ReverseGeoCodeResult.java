// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: address of a point (…省…市…区…).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String province, city, district, street;
	}

	private final String address;
	private final AddressComponent detail;
	private final LatLng location;

	ReverseGeoCodeResult(String address, AddressComponent detail, LatLng location) {
		this.address = address;
		this.detail = detail;
		this.location = location;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return detail;
	}

	public LatLng getLocation() {
		return location;
	}
}
