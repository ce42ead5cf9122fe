/*
 * Lazily created singleton that downloads the update APK on a background thread while an ongoing
 * notification is shown; when done it opens the package installer on the file, or deletes the file
 * if the download was cancelled or failed.
 */
package com.gc.driver.util;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gc.driver.EmptyActivity;
import com.gc.driver.R;
import com.gc.gclibrary.MyUrlDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本安装包下载：通知栏显示下载中，点击通知可取消下载
 */
public final class SessionManager implements Runnable {

	private static final int NOTIFY_ID = 300;

	private static SessionManager instance;

	private final Context context;

	private final NotificationManager notificationManager;

	/**
	 * Written by clear on the calling thread and read by the download loop; volatile makes that
	 * write visible to the loop.
	 */
	private volatile boolean cancelled;

	Dialog popupDialog;

	private SessionManager(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static SessionManager getInstance(Context context) {
		if (instance == null) {
			// Holding the application context means the singleton keeps no Activity alive.
			instance = new SessionManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 开始后台下载
	 */
	public void start() {
		// Reset here so that a start after an earlier clear downloads again.
		cancelled = false;
		Intent intent = new Intent(context, EmptyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// An ongoing notification can't be swiped away; tapping it opens EmptyActivity.
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.downloading))
				.setOngoing(true).setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
		notificationManager.notify(NOTIFY_ID, notification);
		new Thread(this).start();
	}

	/**
	 * 取消下载和通知
	 */
	public void clear() {
		cancelled = true;
		notificationManager.cancel(NOTIFY_ID);
	}

	@Override
	public void run() {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so the app's cache
		// directory serves as the fallback.
		File apk = new File(dir != null ? dir : context.getCacheDir(), "Daijia_Driver.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(MyUrlDriver.getInstance().getApkUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			// cancelled is checked before every read, so clear stops the copy within one more 8 KB
			// chunk.
			for (int n; !cancelled && (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is treated as a cancel, so the partial file is deleted below.
			cancelled = true;
		}
		notificationManager.cancel(NOTIFY_ID);
		if (cancelled) {
			apk.delete();
		} else {
			// 下载完成，打开安装界面
			context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
