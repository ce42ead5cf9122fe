// Stand-in for the Baidu Map SDK's LocationParser: reads the "geo" string of a place search answer
// ("type|x,y;..." or "x,y"); x,y are degrees (lng,lat) or spherical Mercator metres.
package com.baidu.mapapi.model;

public class LocationParser {
	public static LatLng parseGeo(String geo) {
		if (geo == null || geo.length() == 0) return null;
		String s = geo.substring(geo.lastIndexOf('|') + 1);
		if (s.indexOf(';') >= 0) s = s.substring(0, s.indexOf(';'));
		String[] xy = s.split(",");
		try {
			double x = Double.parseDouble(xy[0].trim()), y = Double.parseDouble(xy[1].trim());
			if (Math.abs(x) <= 180 && Math.abs(y) <= 90) return new LatLng(y, x);
			double r = 6378137.0;
			return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2), Math.toDegrees(x / r));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
