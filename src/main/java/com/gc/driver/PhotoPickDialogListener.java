/*
 * Handles the photo-source dialog for a registration image: item 0 opens the camera, and item 1
 * opens a picker for any image type. The camera path first inserts an image record into the media
 * store and passes its URI to the camera. That URI is stored in both BitmapUtil.photoUri and the
 * activity, where the result handler can find the photo. Camera results come back under
 * requestCode + 4 and picker results under requestCode, so the two sources return under different
 * codes.
 */
package com.gc.driver;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.gc.driver.util.BitmapUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 照片选择对话框子项事件监听类
 * 
 */
final class PhotoPickDialogListener implements DialogInterface.OnClickListener
{
	final DriverReg1Activity activity;
	/**
	 * Identifies which image slot is being filled and is passed through to startActivityForResult.
	 */
	private final int requestCode;

	PhotoPickDialogListener(DriverReg1Activity activity, int requestCode)
	{
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Dismissed first, so the dialog is gone before another activity starts.
		dialog.dismiss();

		switch (which)
		{
			case 0: // 拍照

				// 初始化ContentValues对象
				ContentValues values;
				Uri imageUri;
				String status = Environment.getExternalStorageState();

				// 获取当前时间
				SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
						Locale.CHINA);
				long time = System.currentTimeMillis();
				// The yyyyMMdd_HHmmss time stamp becomes the display name, and the same
				// millisecond value is stored as DATE_TAKEN.
				String timeString = timeFormat.format(new Date(time));

				// ContentValues是我们希望这条记录被创建时包含的数据信息
				values = new ContentValues(3);
				values.put(MediaStore.Images.Media.DISPLAY_NAME, timeString);
				values.put(MediaStore.Images.Media.DATE_TAKEN, time);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

				// 判断是否存在SD卡
				if (status.equals(Environment.MEDIA_MOUNTED))
				{
					// SD卡存储
					imageUri = activity.getContentResolver()
							.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
				}
				else
				{
					// 内部存储
					imageUri = activity.getContentResolver()
							.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
									values);
				}

				// 赋值拍照路径
				BitmapUtil.photoUri = imageUri;
				activity.photoUri = BitmapUtil.photoUri;

				// 照相
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// insert may return null. In that case the camera gets no output URI, and the
				// request still starts.
				if (activity.photoUri != null)
				{
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.photoUri);
				}
				// Adding 4 keeps camera results apart from picker results for the same slot; for
				// example, slot code 1 returns camera results as 5. Item values other than 0 and 1
				// do nothing.
				activity.startActivityForResult(captureIntent, requestCode + 4);
				break;
			case 1: // 相册
				Intent pickIntent = new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				activity.startActivityForResult(pickIntent, requestCode);
				break;
		}
	}

}
