// Stand-in for the Baidu Map SDK's PlaceDetail: a place's details, filled by PoiResultParser.parsePlaceDetail.
package com.baidu.mapapi.search.poi;

import java.util.List;

public class PlaceDetail {
	public String uid, name, address, phone, price, image, description, recommendation, reviewContent;
	public String overallRating, environmentRating, serviceRating, tasteRating;
	public List<PlaceLink> links;
}
