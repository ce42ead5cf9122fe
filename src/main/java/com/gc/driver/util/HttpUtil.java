/*
 * Blocking HTTP helper: get, request and send all do a plain GET, upload does a form POST, and
 * each returns the body as UTF-8 text, or "error" for a non-200 status or an I/O failure.
 */
package com.gc.driver.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具类：成功返回服务器内容，失败返回 "error"
 */
public final class HttpUtil {

	public static String get(String url) {
		return connect(url, null);
	}

	public static String request(String url) {
		return get(url);
	}

	public static String send(String url) {
		return get(url);
	}

	/**
	 * 以表单方式提交参数（注册资料和图片）
	 */
	public static String upload(String url, Map<String, String> params) {
		return connect(url, params);
	}

	private static String connect(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			// 地址中的中文和空格按 UTF-8 编码
			StringBuilder address = new StringBuilder();
			for (byte b : url.getBytes("UTF-8")) {
				// Java bytes are signed, so every non-ASCII UTF-8 byte is negative and caught by b
				// <= ' ', as are spaces and control bytes: "a b" becomes "a%20b"; other ASCII,
				// including '%', '&' and '?', passes through unchanged.
				address.append(b <= ' ' || b > '~' ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
			}
			conn = (HttpURLConnection) new URL(address.toString()).openConnection();
			conn.setConnectTimeout(15000);
			// A timeout surfaces as an IOException and so returns "error".
			conn.setReadTimeout(15000);
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Pairs are joined in the map's iteration order, and a null value is sent
					// empty: a=1 followed by b=null gives "a=1&b=".
					body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "error";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "error";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
