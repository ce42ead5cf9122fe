/*
 * Downloads a bitmap off the UI thread through AsyncImageView.download and sets it as that view's
 * background when done. Parameters arrive as an Object array cast to String[], with index 0 the
 * URL and index 1 the file path. The cancelled flag, set in onCancelled, skips the download if it
 * has not begun and drops any result that arrives later.
 */
package com.gc.driver.components;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;

final class ImageLoadTask extends AsyncTask {

    final AsyncImageView imageView;
    private boolean           cancelled = false;

    ImageLoadTask(AsyncImageView v) {
        imageView = v;
    }

    private Bitmap loadImage(String... params) {
        Bitmap bitmap = null;
        if (!cancelled) {
            String url = params[0];
            String filePath = params[1];
            try {
              bitmap = imageView.download(url, filePath);
          } catch(IOException e) {
                e.printStackTrace();
          }
      }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadImage((String[]) params);
    }

    @Override
    protected final void onCancelled() {
        System.out.println("async load imgae cancel");
        cancelled = true;
    }

    @Override
    protected final void onPostExecute(Object objectBitmap) {
        // A null result, from a failed or skipped download, returns early below and leaves the
        // view's background unchanged.
        Bitmap bitmap = objectBitmap==null?null:(Bitmap)objectBitmap;
        if (cancelled || bitmap == null)
            return;
        Drawable d = new BitmapDrawable(bitmap);
        imageView.setBackgroundDrawable(d);
    }
}
