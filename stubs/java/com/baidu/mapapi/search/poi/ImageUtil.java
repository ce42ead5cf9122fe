// Stand-in for the Baidu Map SDK's ImageUtil: the image cache (by URL), the HTTP connection and the listener
// that ImageFetchThread uses.
package com.baidu.mapapi.search.poi;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
	public interface ImageListener {
		void onOk(int index, int tag, String url, ImageData data);

		void onError(int index, int tag, String url, String message);
	}

	static final Map<String, SoftReference<ImageData>> imageCache = new HashMap<String, SoftReference<ImageData>>();

	static HttpURLConnection openConnection(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	public static void fetchImage(String url, ImageListener listener, int index, int tag) {
		new ImageFetchThread(url, listener, index, tag).start();
	}
}
