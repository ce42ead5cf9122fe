package com.baidu.mapapi.search.poi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;

/**
 * Downloads an image and hands it to the listener, keeping it in ImageUtil's
 * soft-reference cache so later requests for the same URL skip the network.
 */
final class ImageFetchThread
  extends Thread
{
  final ImageUtil.ImageListener listener;
  final String url;
  final int index;
  final int tag;

  ImageFetchThread(String paramString, ImageUtil.ImageListener paramImageListener, int paramInt1, int paramInt2)
  {
    this.url = paramString;
    this.listener = paramImageListener;
    this.index = paramInt1;
    this.tag = paramInt2;
  }

  public final void run()
  {
    InputStream localInputStream = null;

    SoftReference localSoftReference;
    synchronized (ImageUtil.imageCache)
    {
      localSoftReference = (SoftReference)ImageUtil.imageCache.get(this.url);
    }
    ImageData localImageData = null;
    if (localSoftReference != null) {
      localImageData = (ImageData)localSoftReference.get();
    }
    if (localImageData != null)
    {
      this.listener.onOk(this.index, this.tag, this.url, localImageData);
    }
    else
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      HttpURLConnection localHttpURLConnection = null;
      try
      {
        localHttpURLConnection = ImageUtil.openConnection(this.url);
        if (localHttpURLConnection != null)
        {
          localHttpURLConnection.setConnectTimeout(20000);
          localHttpURLConnection.connect();

          if (localHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
          {
            localInputStream = localHttpURLConnection.getInputStream();
            int i;
            byte[] arrayOfByte = new byte[2048];
            for (i = localInputStream.read(arrayOfByte); i != -1; i = localInputStream.read(arrayOfByte))
            {
              localByteArrayOutputStream.write(arrayOfByte, 0, i);
            }
            if (this.listener != null)
            {
              localImageData = new ImageData(localByteArrayOutputStream.toByteArray());
              SoftReference localSoftReference2 = new SoftReference(localImageData);
              synchronized (ImageUtil.imageCache)
              {
                ImageUtil.imageCache.put(this.url, localSoftReference2);
              }

              this.listener.onOk(this.index, this.tag, this.url, localImageData);
            }
          }
          else if (this.listener != null)
          {
            this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
          }
        }
        else if (this.listener != null)
        {
          this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
        }

      }
      catch (Exception localException)
      {
        if (this.listener != null) {
          this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
        }

        localException.printStackTrace();
      }
      finally
      {
        if (localInputStream != null)
        {
          try
          {
            localInputStream.close();
          }
          catch (IOException localIOException1)
          {
            localIOException1.printStackTrace();
          }
        }

        if (localHttpURLConnection != null)
          localHttpURLConnection.disconnect();
      }
    }
  }
}
