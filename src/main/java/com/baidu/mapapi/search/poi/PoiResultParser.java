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
  public static PoiResult parseCityList(String paramString)
  {
    PoiResult localPoiResult = new PoiResult();
    if ((paramString == null) || ("".equals(paramString)))
    {
      localPoiResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return localPoiResult;
    }

    JSONObject localJSONObject1;
    try
    {
      localJSONObject1 = new JSONObject(paramString);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localPoiResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return localPoiResult;
    }

    JSONArray localJSONArray = localJSONObject1.optJSONArray("citys");
    if ((localJSONArray == null) || (localJSONArray.length() <= 0))
    {
      localPoiResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return localPoiResult;
    }

    List localList = new ArrayList();
    for (int i = 0; i < localJSONArray.length(); i++)
    {
      JSONObject localJSONObject2 = (JSONObject)localJSONArray.opt(i);
      CityInfo localCityInfo = new CityInfo();
      localCityInfo.num = localJSONObject2.optInt("num");
      localCityInfo.city = localJSONObject2.optString("name");
      localList.add(localCityInfo);
    }
    if (localList.size() > 0)
      localPoiResult.setCityList(localList);

    localPoiResult.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
    return localPoiResult;
  }

  public static PoiResult parsePoiResult(String paramString, int paramInt)
  {
    PoiResult localPoiResult = new PoiResult();
    if ((paramString == null) || (paramString.equals("")))
    {
      localPoiResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return localPoiResult;
    }

    JSONObject localJSONObject1;
    try
    {
      localJSONObject1 = new JSONObject(paramString);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localPoiResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
      return localPoiResult;
    }
    int i = localJSONObject1.optInt("total");
    int j = localJSONObject1.optInt("count");
    localPoiResult.setTotalPageNum(i);
    localPoiResult.setTotalPoiNum(i);
    localPoiResult.setPageCapacity(j);
    localPoiResult.setCurrentPageNum(paramInt);
    int k = 0;
    if (j > 0)
    {
      k = i / j;
      if (i % j > 0)
        k++;
    }
    localPoiResult.setTotalPageNum(k);

    JSONObject localJSONObject2 = localJSONObject1.optJSONObject("current_city");
    String str = null;
    if (localJSONObject2 != null) {
      str = localJSONObject2.optString("name");
    }
    JSONArray localJSONArray = localJSONObject1.optJSONArray("pois");
    ArrayList localArrayList = new ArrayList();

    if (localJSONArray != null) {
      for (int m = 0; m < localJSONArray.length(); m++)
      {
        JSONObject localJSONObject3 = localJSONArray.optJSONObject(m);
        PoiInfo localPoiInfo = new PoiInfo();
        localPoiInfo.name = localJSONObject3.optString("name");
        localPoiInfo.address = localJSONObject3.optString("addr");
        localPoiInfo.uid = localJSONObject3.optString("uid");
        localPoiInfo.phoneNum = localJSONObject3.optString("tel");

        int n = localJSONObject3.optInt("type");
        localPoiInfo.type = PoiInfo.POITYPE.fromInt(n);

        if (localJSONObject3.optInt("pano") == 1)
          localPoiInfo.isPano = true;
        else {
          localPoiInfo.isPano = false;
        }
        if ((localPoiInfo.type != PoiInfo.POITYPE.BUS_LINE) && (localPoiInfo.type != PoiInfo.POITYPE.SUBWAY_LINE))
          localPoiInfo.location = LocationParser.parseGeo(localJSONObject3.optString("geo"));
        localPoiInfo.city = str;

        JSONObject localJSONObject4 = localJSONObject3.optJSONObject("place");
        if ((localJSONObject4 != null) && ("cater".equals(localJSONObject4.optString("src_name"))) && (localJSONObject3.optBoolean("detail")))
          localPoiInfo.hasCaterDetails = true;

        localArrayList.add(localPoiInfo);
      }
    }
    if (localArrayList.size() > 0) {
      localPoiResult.setPoiList(localArrayList);
    }
    return localPoiResult;
  }

  public static boolean parsePlaceDetail(String paramString, PlaceDetail paramPlaceDetail)
  {
    if ((paramString == null) || (paramPlaceDetail == null))
      return false;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString).optJSONObject("content");

      if (localJSONObject == null) {
        return false;
      }
      paramPlaceDetail.uid = localJSONObject.optString("uid");
      paramPlaceDetail.address = localJSONObject.optString("addr");
      paramPlaceDetail.name = localJSONObject.optString("name");

      JSONObject localJSONObject1 = localJSONObject.optJSONObject("ext");
      if (localJSONObject1 != null)
      {
        JSONObject localJSONObject2 = localJSONObject1.optJSONObject("detail_info");
        if (localJSONObject2 != null)
        {
          paramPlaceDetail.environmentRating = localJSONObject2.optString("environment_rating");
          paramPlaceDetail.image = localJSONObject2.optString("image");

          JSONArray localJSONArray = localJSONObject2.optJSONArray("link");
          if ((localJSONArray != null) && (localJSONArray.length() > 0))
          {
            paramPlaceDetail.links = new ArrayList();
            for (int i = 0; i < localJSONArray.length(); i++)
            {
              JSONObject localJSONObject3 = (JSONObject)localJSONArray.opt(i);
              if (!"dianping".equals(localJSONObject3.optString("name")))
              {
                PlaceLink localPlaceLink = new PlaceLink();
                localPlaceLink.cnName = localJSONObject3.optString("cn_name");
                localPlaceLink.url = localJSONObject3.optString("url");
                localPlaceLink.name = localJSONObject3.optString("name");
                paramPlaceDetail.links.add(localPlaceLink);
              }
            }
          }
          paramPlaceDetail.overallRating = localJSONObject2.optString("overall_rating");
          paramPlaceDetail.phone = localJSONObject2.optString("phone");
          paramPlaceDetail.price = localJSONObject2.optString("price");
          paramPlaceDetail.serviceRating = localJSONObject2.optString("service_rating");
          paramPlaceDetail.tasteRating = localJSONObject2.optString("taste_rating");
        }

        JSONObject localJSONObject4 = localJSONObject1.optJSONObject("rich_info");
        if (localJSONObject4 != null)
        {
          paramPlaceDetail.description = localJSONObject4.optString("description");
          paramPlaceDetail.recommendation = localJSONObject4.optString("recommendation");
        }

        JSONArray localJSONArray = localJSONObject1.optJSONArray("review");
        if ((localJSONArray != null) && (localJSONArray.length() > 0))
        {
          // Takes the first non-null review entry from a source other than dianping.com.
          reviewLoop:
          for (int j = 0; j < localJSONArray.length(); j++)
          {
            JSONObject localJSONObject5 = (JSONObject)localJSONArray.opt(j);

            if (!"dianping.com".equals(localJSONObject5.optString("from")))
            {
              JSONArray localJSONArray2 = localJSONObject5.optJSONArray("info");

              if ((localJSONArray2 != null) && (localJSONArray2.length() > 0))
              {
                for (int k = 0; k < localJSONArray2.length(); k++)
                {
                  JSONObject localJSONObject6 = localJSONArray2.optJSONObject(k);
                  if (localJSONObject6 != null)
                  {
                    paramPlaceDetail.reviewContent = localJSONObject6.optString("content");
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
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      return false;
    }
  }
}
