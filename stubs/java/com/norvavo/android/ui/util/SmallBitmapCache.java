/*
 * Stand-in for the norvavo bug-report SDK's SmallBitmapCache: small copies of the report's
 * screenshots, decoded once.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Thumbnails by file path.
 */
public class SmallBitmapCache {

    private static final int MAX_SIDE_PX = 256;
    private static final int MAX_BYTES = 4 * 1024 * 1024;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(MAX_BYTES) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * @return the thumbnail of the image file (at most 256 px a side), or null when it is no image.
     */
    public Bitmap get(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE_PX) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public void evictAll() {
        cache.evictAll();
    }
}
