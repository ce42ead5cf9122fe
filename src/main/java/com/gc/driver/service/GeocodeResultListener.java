/*
 * Turns a reverse-geocoded address into city and district values. The text between "省" and "市"
 * goes to the "city" preference. The text after the first "市" goes to the shared static
 * LocationService.city and district fields. Forward geocode results are ignored.
 */
package com.gc.driver.service;

import android.text.TextUtils;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class GeocodeResultListener implements OnGetGeoCoderResultListener {
    final LocationService service;

    GeocodeResultListener(LocationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // An empty address leaves the preference and both static fields unchanged.
        if (TextUtils.isEmpty(result.getAddress())) {
            return;
        }
        LocationService.city = result.getAddress();
        if (LocationService.city.contains("市")) {
            LocationService.city = LocationService.city.substring(LocationService.city.indexOf("市") + 1,
                    LocationService.city.length());
        }
        String city = result.getAddress();
        if (city.indexOf("市") != -1) {
            // Example: "A省B市C区D路" stores "B". Without "省", indexOf gives -1, so the slice starts
            // at 0 and "B市C区" stores "B".
            city = city.substring(city.indexOf("省") + 1, city.indexOf("市"));
        }
        this.service.prefs.putString("city", city);

        // This recomputation decides the final static city. For "A省B市C区D路" it is "C区D路", and
        // district below gets the same text. Without "市" both hold the whole address.
        LocationService.city = result.getAddress();
        if (LocationService.city.indexOf("市") != -1) {
            LocationService.city = LocationService.city.substring(LocationService.city.indexOf("市") + 1,
                    LocationService.city.length());
        }
        LocationService.district = result.getAddress();
        if (LocationService.district.indexOf("市") != -1) {
            LocationService.district = LocationService.district.substring(
                    LocationService.district.indexOf("市") + 1, LocationService.district.length());
        }
    }
}
