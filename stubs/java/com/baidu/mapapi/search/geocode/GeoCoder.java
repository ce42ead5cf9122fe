// Stand-in for the Baidu Map SDK's GeoCoder: reverse geocoding from a small table of places; the nearest
// place answers, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	// lat, lng, province, city, district, street
	private static final String[][] PLACES = {
		{"39.915119", "116.403963", "北京市", "北京市", "东城区", "东长安街"},
		{"39.983424", "116.322987", "北京市", "北京市", "海淀区", "中关村大街"},
		{"39.914950", "116.466230", "北京市", "北京市", "朝阳区", "建国路"},
		{"39.125596", "117.205914", "天津市", "天津市", "和平区", "南京路"},
		{"31.244040", "121.491030", "上海市", "上海市", "黄浦区", "南京东路"},
		{"31.241570", "121.513580", "上海市", "上海市", "浦东新区", "世纪大道"},
		{"23.143170", "113.336420", "广东省", "广州市", "天河区", "天河路"},
		{"22.546720", "113.949270", "广东省", "深圳市", "南山区", "深南大道"},
		{"30.264470", "120.170470", "浙江省", "杭州市", "上城区", "延安路"},
		{"30.663420", "104.087760", "四川省", "成都市", "锦江区", "春熙路"},
		{"30.590030", "114.282870", "湖北省", "武汉市", "江汉区", "解放大道"},
		{"34.265360", "108.960090", "陕西省", "西安市", "碑林区", "东大街"},
	};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the Baidu service, which resolves any point over the network, this answers from the
	 * twelve-entry table with no distance limit, so any point, even abroad, gets the nearest
	 * listed place's address.
	 */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = lookup(option.location);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	static ReverseGeoCodeResult lookup(LatLng p) {
		if (p == null) {
			ReverseGeoCodeResult r = new ReverseGeoCodeResult(null, null, null);
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return r;
		}
		String[] best = null;
		double bestD = Double.MAX_VALUE;
		for (String[] e : PLACES) {
			double dy = Double.parseDouble(e[0]) - p.latitude;
			double dx = (Double.parseDouble(e[1]) - p.longitude) * Math.cos(Math.toRadians(p.latitude));
			if (dx * dx + dy * dy < bestD) {
				bestD = dx * dx + dy * dy;
				best = e;
			}
		}
		ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
		c.province = best[2];
		c.city = best[3];
		c.district = best[4];
		c.street = best[5];
		String head = c.province.equals(c.city) ? c.city : c.province + c.city;
		return new ReverseGeoCodeResult(head + c.district + c.street, c, p);
	}
}
