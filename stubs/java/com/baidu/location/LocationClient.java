// Stand-in for the Baidu location SDK's LocationClient, a device: between start() and stop() it reports the
// fix of the setting GC_LOCATION ("lat,lng", default Beijing Dongcheng) on the main thread, every scanSpan ms
// (scanSpan >= 1000) or once.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable reporter = new Runnable() {
		@Override
		public void run() {
			if (!started) return;
			BDLocation location = currentFix();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
			if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) return;
		started = true;
		handler.post(reporter);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(reporter);
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) return 1;
		handler.removeCallbacks(reporter);
		handler.post(reporter);
		return 0;
	}

	static BDLocation currentFix() {
		String s = System.getenv("GC_LOCATION");
		if (s == null || s.indexOf(',') < 0) s = "39.915119,116.403963";
		String[] p = s.split(",");
		return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), 30f);
	}
}
