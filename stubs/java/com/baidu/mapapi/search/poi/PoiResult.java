// Stand-in for the Baidu Map SDK's PoiResult: one page of a place search, filled by PoiResultParser.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
	private List<CityInfo> cityList;
	private List<PoiInfo> poiList;
	/**
	 * Page capacity and current page are stored without getters, unlike the SDK's getPageCapacity
	 * and getCurrentPageNum.
	 */
	private int totalPageNum, totalPoiNum, pageCapacity, currentPageNum;

	void setCityList(List<CityInfo> list) {
		cityList = list;
	}

	void setPoiList(List<PoiInfo> list) {
		poiList = list;
	}

	void setTotalPageNum(int n) {
		totalPageNum = n;
	}

	void setTotalPoiNum(int n) {
		totalPoiNum = n;
	}

	void setPageCapacity(int n) {
		pageCapacity = n;
	}

	void setCurrentPageNum(int n) {
		currentPageNum = n;
	}

	public List<CityInfo> getSuggestCityList() {
		return cityList;
	}

	public List<PoiInfo> getAllPoi() {
		return poiList;
	}

	public int getTotalPoiNum() {
		return totalPoiNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
