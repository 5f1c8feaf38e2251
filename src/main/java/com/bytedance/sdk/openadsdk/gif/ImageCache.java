/*
 * Singleton LRU store of downloaded GIF bytes, filled by ImageRequest under keys made by buildKey.
 */
package com.bytedance.sdk.openadsdk.gif;

import android.util.LruCache;
import android.widget.ImageView;

/**
 * The fetched GIF bytes by URL, size and scale type, up to 8 MB.
 */
public class ImageCache {
    private static final ImageCache instance = new ImageCache();
    /**
     * The capacity 8 * 1024 * 1024 = 8,388,608 counts bytes because sizeOf answers the array
     * length; an entry larger than that is evicted as soon as it is put.
     */
    private final LruCache<String, CacheEntry> cache = new LruCache<String, CacheEntry>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, CacheEntry entry) {
            return entry.bytes.length;
        }
    };

    public static ImageCache getInstance() {
        return instance;
    }

    /**
     * Example: "a.gif", 100, 50 and a scale type with ordinal 3 give "a.gif#W100#H50#S3".
     */
    public String buildKey(String url, int width, int height, ImageView.ScaleType scaleType) {
        return url + "#W" + width + "#H" + height + "#S" + scaleType.ordinal();
    }

    public CacheEntry get(String key) {
        return cache.get(key);
    }

    public void put(String key, byte[] bytes) {
        cache.put(key, new CacheEntry(bytes));
    }

    public static class CacheEntry {
        public final byte[] bytes;

        CacheEntry(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
