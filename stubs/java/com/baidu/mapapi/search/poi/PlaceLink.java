// Stand-in for the Baidu Map SDK's PlaceLink: a link of a place's details to another site.
package com.baidu.mapapi.search.poi;

public class PlaceLink {
	public String name, cnName, url;
}
