/*
 * ImageView whose image is loaded by an ImageLoadTask given this view, with the URL and an
 * optional cache path as arguments. download reads filePath if that file exists. Otherwise it
 * fetches the URL with 15-second connect and read timeouts, writes the bytes to filePath when one
 * is given, and decodes them.
 */
package com.gc.driver.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gc.driver.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载网络图片的ImageView
 */
public class AsyncImageView extends ImageView {

	private ImageLoadTask task;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 加载图片，filePath不为空时作为本地缓存文件
	 */
	public void loadImage(String url, String filePath) {
		// Each call cancels the previous task, so only the newest request keeps a live task.
		if (task != null) {
			task.cancel(true);
		}
		task = new ImageLoadTask(this);
		task.execute(new String[] { url, filePath });
	}

	Bitmap download(String url, String filePath) throws IOException {
		// A cached file skips the network entirely.
		if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
			return BitmapFactory.decodeFile(filePath);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		InputStream in = conn.getInputStream();
		byte[] data = BitmapUtil.readStream(in);
		conn.disconnect();
		// A null or empty filePath turns off caching; the bytes are only decoded.
		if (!TextUtils.isEmpty(filePath)) {
			FileOutputStream out = new FileOutputStream(filePath);
			out.write(data);
			out.close();
		}
		return BitmapUtil.decodeBytes(data);
	}
}
