/*
 * Stand-in for the memory image cache of the project-patched Volley library that the app bundled:
 * the most recently used bitmaps, up to an eighth of the heap.
 */
package com.android.volley.custom;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class MGImageMemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public MGImageMemoryCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
