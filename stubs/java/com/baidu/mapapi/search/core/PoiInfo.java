// Stand-in for the Baidu Map SDK's PoiInfo: one place of a place search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public enum POITYPE {
		POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE;

		public static POITYPE fromInt(int type) {
			return type > 0 && type < values().length ? values()[type] : POINT;
		}
	}

	public String name, uid, address, city, phoneNum;
	public POITYPE type;
	public LatLng location;
	public boolean isPano, hasCaterDetails;
}
