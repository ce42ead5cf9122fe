// Stand-in for the Baidu Map SDK's CityInfo: a city and its number of hits.
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
	public int num;
}
