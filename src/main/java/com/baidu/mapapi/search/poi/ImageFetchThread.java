/*
 * Runs one image download on its own thread. It first looks up the URL in ImageUtil's shared
 * imageCache and, if a live ImageData is found there, hands it straight to the listener. Otherwise
 * it opens a connection through ImageUtil.openConnection and reads the body when the status is
 * 200. It wraps those bytes in an ImageData, caches it under a SoftReference and reports it
 * through onOk; failures report onError. Every access to the shared map is synchronized on the map
 * itself.
 */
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
  /**
   * index and tag are only passed back unchanged to each listener callback, so the caller can
   * match a result to its request.
   */
  final ImageUtil.ImageListener listener;
  final String url;
  final int index;
  final int tag;

  ImageFetchThread(String url, ImageUtil.ImageListener listener, int index, int tag)
  {
    this.url = url;
    this.listener = listener;
    this.index = index;
    this.tag = tag;
  }

  public final void run()
  {
    InputStream in = null;

    SoftReference ref;
    // The lock is held only for the lookup, not for the download, so other fetch threads are not
    // blocked by the network.
    synchronized (ImageUtil.imageCache)
    {
      ref = ImageUtil.imageCache.get(this.url);
    }
    ImageData data = null;
    if (ref != null) {
      // The garbage collector may have cleared a soft reference, so a non-null ref can still yield
      // null, which leads to a fresh download.
      data = (ImageData)ref.get();
    }
    if (data != null)
    {
      this.listener.onOk(this.index, this.tag, this.url, data);
    }
    else
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      HttpURLConnection conn = null;
      try
      {
        conn = ImageUtil.openConnection(this.url);
        if (conn != null)
        {
          // Connect timeout of 20000 ms; no read timeout is set, so a stalled body read can block
          // this thread.
          conn.setConnectTimeout(20000);
          conn.connect();

          if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
          {
            in = conn.getInputStream();
            int len;
            byte[] buffer = new byte[2048];
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            for (len = in.read(buffer); len != -1; len = in.read(buffer))
            {
              out.write(buffer, 0, len);
            }
            if (this.listener != null)
            {
              data = new ImageData(out.toByteArray());
              SoftReference newRef = new SoftReference(data);
              synchronized (ImageUtil.imageCache)
              {
                ImageUtil.imageCache.put(this.url, newRef);
              }

              this.listener.onOk(this.index, this.tag, this.url, data);
            }
          }
          else if (this.listener != null)
          {
            // A non-200 status, a null connection and any exception all report this same fixed
            // message.
            this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
          }
        }
        else if (this.listener != null)
        {
          this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
        }

      }
      catch (Exception e)
      {
        if (this.listener != null) {
          this.listener.onError(this.index, this.tag, this.url, "网络连接失败");
        }

        e.printStackTrace();
      }
      finally
      {
        // Runs on success and failure alike, so the stream and connection are released even after
        // onError.
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }

        if (conn != null)
          conn.disconnect();
      }
    }
  }
}
