/*
 * Static photo helpers. They launch the system crop for a square 300x300 image returned as a
 * "data" extra, read streams into bytes, and decode bytes or downsampled files. They also resolve
 * a content Uri to a file path, scale to a 100-pixel-wide thumbnail and compress to JPEG at
 * quality 80. photoUri is a shared static that any caller may set.
 */
package com.gc.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 照片工具类：裁剪、解码、缩略图和上传字节
 */
public final class BitmapUtil {

	/** 拍照保存的路径 */
	public static Uri photoUri;

	/**
	 * 开启系统裁剪，结果以 "data" 返回
	 */
	public static void cropImage(Activity activity, Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	public static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies in 4096-byte chunks until read returns -1, then closes the input stream.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	public static Bitmap decodeBytes(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 按宽高取样解码图片文件
	 */
	public static Bitmap decodeThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and decodes no
		// pixels.
		BitmapFactory.decodeFile(path, options);
		// Takes the smaller of the two ratios so neither side drops below the target: 4000x3000
		// for 400x400 gives min(10, 7) = 7; a 200x200 image gives 0, raised to 1. The decoder
		// rounds the factor down to a power of two, so 7 acts as 4.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 由图片Uri取文件路径
	 */
	public static String getPath(Uri uri, Context context) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			// With no matching row, for example a file Uri, the Uri's own path is returned.
			return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
		} finally {
			cursor.close();
		}
	}

	/**
	 * 生成宽为100的缩略图
	 */
	public static Bitmap makeThumbnail(Bitmap bitmap) {
		// Keeps the aspect ratio: 400x300 becomes 100x75, and 1000x5 would give height 0, so it is
		// raised to 1.
		return Bitmap.createScaledBitmap(bitmap, 100, Math.max(1, bitmap.getHeight() * 100 / bitmap.getWidth()), true);
	}

	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
