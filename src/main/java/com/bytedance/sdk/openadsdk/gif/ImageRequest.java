/*
 * Downloads one URL on whichever thread calls run, so on Android run must be called off the main
 * thread. It stores the bytes in ImageCache under a key built from the URL, size and scale type,
 * and reports the result to its listener.
 */
package com.bytedance.sdk.openadsdk.gif;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.m_2;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the bytes of one URL, keeps them in ImageCache and tells its listener.
 */
public class ImageRequest implements Runnable {
    private final String url;
    private final ImageRequestListener listener;
    private final String cacheKey;

    public interface ImageRequestListener {
        void onDataReceived(String url, byte[] bytes);

        void onSuccess(m_2<byte[]> response);

        void onError(m_2<byte[]> response);
    }

    public ImageRequest(String url, ImageRequestListener listener, int width, int height,
                        ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.url = url;
        this.listener = listener;
        this.cacheKey = ImageCache.getInstance().buildKey(url, width, height, scaleType);
    }

    @Override
    public void run() {
        byte[] bytes;
        // A malformed URL throws MalformedURLException, which is an IOException, so it also ends
        // in onError.
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body into memory in 8192-byte chunks until read answers -1.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            listener.onError(new m_2<byte[]>(new VAdError(e)));
            return;
        }
        // On success the listener gets the raw bytes first, then the bytes are cached, then
        // onSuccess runs, so a cache lookup made from onSuccess finds them.
        listener.onDataReceived(url, bytes);
        ImageCache.getInstance().put(cacheKey, bytes);
        listener.onSuccess(new m_2<byte[]>(bytes));
    }
}
