/*
 * Loads GIF bytes for a URL at a given size and scale type. It answers from ImageCache when an
 * entry holds bytes, and otherwise issues one ImageRequest per cache key. loadGif posts onStart to
 * the main thread and moves the lookup onto TaskExecutor. Loads for a key that is already being
 * fetched join the existing PendingRequest in pendingRequests instead of starting another request.
 * The request callbacks stream data to every joined listener, then remove the entry and give each
 * listener its own GifResult, success or error.
 */
package com.bytedance.sdk.openadsdk.gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.l_2;
import com.bytedance.sdk.adnet.core.m_2;
import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.executor.NamedTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifLoader {
    private final l_2 requestQueue;
    /**
     * Bound to the main looper, so onStart and cache-hit callbacks run on the UI thread;
     * network-path callbacks are not posted here and run on whatever thread the request calls
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by cache key; an entry lives from request creation until onSuccess or onError removes
     * it, and the synchronized block in loadFromCacheOrNetwork makes the get-then-put atomic.
     */
    private final Map<String, PendingRequest> pendingRequests = Collections.synchronizedMap(new HashMap<String, PendingRequest>());

    public interface GifListener {
        void onStart();

        void onSuccess(GifResult gifResult);
        void onDataReceived(String url, byte[] data);
        void onError(GifResult gifResult);
    }

    public GifLoader(l_2 requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void loadGif(String url, GifListener listener, int width, int height) {
        loadGif(url, listener, width, height, ImageView.ScaleType.CENTER_INSIDE);
    }

    public void loadGif(final String url, final GifListener listener, final int width, final int height,
            final ImageView.ScaleType scaleType) {
        // onStart is posted before the background task is queued, and a cache hit later posts to
        // the same handler, so for cache hits onStart runs first.
        if (listener != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
        TaskExecutor.execute(new NamedTask("GifLoader_get") {
            public void run() {
                loadFromCacheOrNetwork(url, listener, width, height, scaleType);
            }
        }, 5);
    }

    private void loadFromCacheOrNetwork(final String url, final GifListener listener, final int width, final int height, ImageView.ScaleType scaleType) {
        // The key depends on url, width, height and scaleType; it both finds cached bytes and
        // merges concurrent requests for the same image.
        final String key = ImageCache.getInstance().buildKey(url, width, height, scaleType);
        final ImageCache.CacheEntry entry = ImageCache.getInstance().get(key);
        // cache
        if (entry != null && entry.bytes != null) {
            final GifResult gifResult = new GifResult(entry.bytes, listener, key, url);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDataReceived(url, entry.bytes);
                    }
                    if (listener != null) {
                        listener.onSuccess(gifResult);
                    }
                }
            });
            return;
        }

        // 考虑可能正在请求
        final ImageRequest request;
        // Holding the lock across the lookup and the put keeps two threads loading the same key
        // from both creating a request; the later caller only adds its listener, and a null
        // listener is dropped by addListener.
        synchronized (pendingRequests) {
            PendingRequest pending = pendingRequests.get(key);
            if (pending != null) {
                pending.addListener(listener);
                return;
            }

            request = createRequest(url, width, height, scaleType, key);
            pending = new PendingRequest(request, listener);
            pendingRequests.put(key, pending);
        }
        // By now the entry is registered, so callbacks find it whenever they arrive; the request
        // is handed to requestQueue outside the lock.
        requestQueue.j(request);
    }

    private ImageRequest createRequest(final String url, final int width, final int height,
                                       final ImageView.ScaleType scaleType, final String key) {
        return new ImageRequest(url, new ImageRequest.ImageRequestListener() {
            @Override
            public void onDataReceived(String url, byte[] bytes) {
                // Streamed data leaves the entry in place; iterating a copy avoids
                // ConcurrentModificationException when another thread joins via addListener
                // mid-loop.
                PendingRequest pending = pendingRequests.get(key);
                if (pending != null) {
                    for(GifListener l : new ArrayList<GifListener>(pending.listeners)) {
                        if (l != null) {
                            l.onDataReceived(url, bytes);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(m_2<byte[]> response) {
                // Removing before delivery means a loadGif arriving afterwards starts a new lookup
                // instead of joining a finished entry.
                PendingRequest pending = pendingRequests.remove(key);
                if (pending != null) {
                    pending.response = response;
                    // data comes from response.a; if it is null, isSuccess is false and every
                    // listener gets onError carrying a null error.
                    pending.data = response.a;
                    deliverResult(key, url, pending);
                }
            }

            @Override
            public void onError(m_2<byte[]> response) {
                PendingRequest pending = pendingRequests.remove(key);
                if (pending != null) {
                    pending.response = response;
                    // Only error is set here, so data stays null and isSuccess is false.
                    pending.error = response.AO;
                    deliverResult(key, url, pending);
                }
            }
        }, width, height, scaleType, Bitmap.Config.RGB_565);
    }

    // 将请求结果派发给所有监听
    private void deliverResult(String key, String url, PendingRequest pending) {
        // Each listener gets a separate GifResult naming itself as listener; the list is cleared
        // afterwards so the finished entry holds no listeners.
        if (pending == null) {
            return;
        }
        boolean isSuccess = pending.isSuccess();
        if (pending.listeners != null) {
            for (GifListener l : pending.listeners) {
                if (l != null) {
                    if (isSuccess) {
                        l.onSuccess(new GifResult(pending.data, l, key, url));
                    } else {
                        l.onError(new GifResult(pending.error, l, key, url));
                    }
                }
            }
            pending.listeners.clear();
        }

    }

    /**
     * Returns a new no-op listener on each call, for callers that must pass a non-null
     * GifListener.
     */
    public static EmptyListener emptyListener() {
        return new EmptyListener();
    }

    // 正在发出的请求列表
    static class PendingRequest {
        /**
         * Mutable state of one in-flight request, written by the request callbacks before
         * deliverResult reads it.
         */
        ImageRequest request;
        m_2<byte[]> response;
        VAdError error;
        byte[] data;
        /**
         * Synchronized because loader threads add listeners while request callbacks iterate and
         * clear the list.
         */
        List<GifListener> listeners = Collections.synchronizedList(new ArrayList<GifListener>());

        public PendingRequest(ImageRequest request, GifListener gifListener) {
            this.request = request;
            addListener(gifListener);
        }

        void addListener(GifListener listener) {
            // Null listeners are never stored, so the list contains only listeners that can be
            // called.
            if (listener != null) {
                listeners.add(listener);
            }
        }

        boolean isSuccess() {
            // Success needs both no error and non-null data.
            return error == null && data != null;
        }
    }

    public static class GifResult {
        /**
         * Each constructor fills either bytes or error and sets the other to null.
         */
        private final byte[] bytes;
        private final VAdError error;
        private final GifListener listener;
        private final String cacheKey;
        private final String url;

        public GifResult(byte[] bytes, GifListener listener, String cacheKey, String url) {
            this.bytes = bytes;
            this.listener = listener;
            this.cacheKey = cacheKey;
            this.url = url;
            this.error = null;
        }

        public GifResult(VAdError error, GifListener listener, String cacheKey, String url) {
            this.error = error;
            this.listener = listener;
            this.cacheKey = cacheKey;
            this.url = url;
            this.bytes = null;
        }

    }

    /**
     * No-op GifListener; its constructor is package-private, so code outside this package obtains
     * one through emptyListener().
     */
    public static class EmptyListener implements GifListener{

        EmptyListener() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(GifResult gifResult) {
        }

        @Override
        public void onDataReceived(String url, byte[] data) {
        }

        @Override
        public void onError(GifResult gifResult) {

        }
    }
}
