/*
 * Turns JSON response strings from the POI search service into result objects. parseCityList fills
 * a PoiResult with candidate cities, parsePoiResult fills one with paging figures and PoiInfo
 * entries, and parsePlaceDetail copies fields into a PlaceDetail supplied by the caller. Both
 * PoiResult parsers report null, empty or malformed JSON as RESULT_NOT_FOUND in the result's error
 * field rather than throwing, while parsePlaceDetail reports such input by returning false.
 * Missing keys fall back to the defaults of the org.json opt methods, such as 0 or an empty
 * string.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LocationParser;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiResultParser
{
  /**
   * A non-empty citys array yields a city list with error AMBIGUOUS_KEYWORD; an absent or empty
   * array yields RESULT_NOT_FOUND.
   */
  public static PoiResult parseCityList(String json)
  {
    PoiResult result = new PoiResult();
    if ((json == null) || ("".equals(json)))
    {
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return result;
    }

    JSONObject root;
    try
    {
      root = new JSONObject(json);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return result;
    }

    JSONArray cities = root.optJSONArray("citys");
    if ((cities == null) || (cities.length() <= 0))
    {
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return result;
    }

    List cityList = new ArrayList();
    for (int i = 0; i < cities.length(); i++)
    {
      // opt returns the element untyped; the cast expects each entry to be a JSON object.
      JSONObject cityJson = (JSONObject)cities.opt(i);
      CityInfo cityInfo = new CityInfo();
      cityInfo.num = cityJson.optInt("num");
      cityInfo.city = cityJson.optString("name");
      cityList.add(cityInfo);
    }
    if (cityList.size() > 0)
      result.setCityList(cityList);

    result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
    return result;
  }

  /**
   * pageNum is not read from the JSON; the caller's value is stored as the current page.
   */
  public static PoiResult parsePoiResult(String json, int pageNum)
  {
    PoiResult result = new PoiResult();
    if ((json == null) || (json.equals("")))
    {
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return result;
    }

    JSONObject root;
    try
    {
      root = new JSONObject(json);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return result;
    }
    int total = root.optInt("total");
    int count = root.optInt("count");
    result.setTotalPageNum(total);
    result.setTotalPoiNum(total);
    result.setPageCapacity(count);
    result.setCurrentPageNum(pageNum);
    int pageCount = 0;
    // The guard avoids dividing by zero when count is missing or 0, leaving zero pages. For
    // example, total 23 and count 10 give 23 / 10 = 2, plus one for the remainder 3, so 3 pages;
    // total 20 gives exactly 2.
    if (count > 0)
    {
      pageCount = total / count;
      if (total % count > 0)
        pageCount++;
    }
    // This rounded-up page count replaces the total stored by the earlier setTotalPageNum call.
    result.setTotalPageNum(pageCount);

    JSONObject currentCity = root.optJSONObject("current_city");
    String cityName = null;
    if (currentCity != null) {
      // Every POI on the page gets this one city name, or null when current_city is absent.
      cityName = currentCity.optString("name");
    }
    JSONArray poiArray = root.optJSONArray("pois");
    ArrayList poiList = new ArrayList();

    if (poiArray != null) {
      for (int m = 0; m < poiArray.length(); m++)
      {
        JSONObject poiJson = poiArray.optJSONObject(m);
        PoiInfo poi = new PoiInfo();
        poi.name = poiJson.optString("name");
        poi.address = poiJson.optString("addr");
        poi.uid = poiJson.optString("uid");
        poi.phoneNum = poiJson.optString("tel");

        int type = poiJson.optInt("type");
        poi.type = PoiInfo.POITYPE.fromInt(type);

        // Only the value 1 marks a panorama; any other or missing value gives false.
        if (poiJson.optInt("pano") == 1)
          poi.isPano = true;
        else {
          poi.isPano = false;
        }
        // Bus and subway line entries get no location; other types have their geo string parsed by
        // LocationParser.
        if ((poi.type != PoiInfo.POITYPE.BUS_LINE) && (poi.type != PoiInfo.POITYPE.SUBWAY_LINE))
          poi.location = LocationParser.parseGeo(poiJson.optString("geo"));
        poi.city = cityName;

        JSONObject place = poiJson.optJSONObject("place");
        // All three conditions are needed: a place object, src_name equal to cater, and detail
        // true. Otherwise hasCaterDetails is not set here.
        if ((place != null) && ("cater".equals(place.optString("src_name"))) && (poiJson.optBoolean("detail")))
          poi.hasCaterDetails = true;

        poiList.add(poi);
      }
    }
    // With no pois entries, no list is set on the result.
    if (poiList.size() > 0) {
      result.setPoiList(poiList);
    }
    return result;
  }

  /**
   * Returns true once a content object exists, even if ext or its parts are absent. Every false
   * return happens before any field of detail is written, so false means detail is untouched.
   */
  public static boolean parsePlaceDetail(String json, PlaceDetail detail)
  {
    if ((json == null) || (detail == null))
      return false;
    try
    {
      JSONObject content = new JSONObject(json).optJSONObject("content");

      if (content == null) {
        return false;
      }
      detail.uid = content.optString("uid");
      detail.address = content.optString("addr");
      detail.name = content.optString("name");

      JSONObject ext = content.optJSONObject("ext");
      if (ext != null)
      {
        JSONObject detailInfo = ext.optJSONObject("detail_info");
        if (detailInfo != null)
        {
          detail.environmentRating = detailInfo.optString("environment_rating");
          detail.image = detailInfo.optString("image");

          JSONArray linkArray = detailInfo.optJSONArray("link");
          if ((linkArray != null) && (linkArray.length() > 0))
          {
            // The list is created only when the array has entries, so otherwise detail.links keeps
            // its earlier value. Entries named dianping are skipped, so the new list can still end
            // up empty.
            detail.links = new ArrayList();
            for (int i = 0; i < linkArray.length(); i++)
            {
              JSONObject linkJson = (JSONObject)linkArray.opt(i);
              if (!"dianping".equals(linkJson.optString("name")))
              {
                PlaceLink link = new PlaceLink();
                link.cnName = linkJson.optString("cn_name");
                link.url = linkJson.optString("url");
                link.name = linkJson.optString("name");
                detail.links.add(link);
              }
            }
          }
          detail.overallRating = detailInfo.optString("overall_rating");
          detail.phone = detailInfo.optString("phone");
          detail.price = detailInfo.optString("price");
          detail.serviceRating = detailInfo.optString("service_rating");
          detail.tasteRating = detailInfo.optString("taste_rating");
        }

        JSONObject richInfo = ext.optJSONObject("rich_info");
        if (richInfo != null)
        {
          detail.description = richInfo.optString("description");
          detail.recommendation = richInfo.optString("recommendation");
        }

        JSONArray reviews = ext.optJSONArray("review");
        if ((reviews != null) && (reviews.length() > 0))
        {
          // Takes the first non-null review entry from a source other than dianping.com.
          reviewLoop:
          for (int j = 0; j < reviews.length(); j++)
          {
            JSONObject review = (JSONObject)reviews.opt(j);

            if (!"dianping.com".equals(review.optString("from")))
            {
              JSONArray infos = review.optJSONArray("info");

              if ((infos != null) && (infos.length() > 0))
              {
                for (int k = 0; k < infos.length(); k++)
                {
                  JSONObject info = infos.optJSONObject(k);
                  if (info != null)
                  {
                    detail.reviewContent = info.optString("content");
                    // The labeled break leaves both loops at the first non-null info, so later
                    // reviews never overwrite reviewContent. If no entry qualifies, reviewContent
                    // keeps its earlier value.
                    break reviewLoop;
                  }
                }
              }
            }
          }
        }
      }

      return true;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
