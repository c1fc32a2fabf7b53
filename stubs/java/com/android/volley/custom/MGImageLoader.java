/*
 * Stand-in for the image loader of the project-patched Volley library that the app bundled:
 * Volley's ImageLoader over a memory cache backed by a disk cache. Like every
 * request of the app, an image is fetched from the host that MGRequestHandler.hostUrl gives.
 */
package com.android.volley.custom;

import android.graphics.Bitmap;

import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

public class MGImageLoader extends ImageLoader {

    /**
     * @param queue the queue that fetches the images.
     * @param memoryCache first cache looked at.
     * @param diskCache cache looked at when the memory has no copy; every image goes into both.
     */
    public MGImageLoader(RequestQueue queue, final ImageCache memoryCache, final ImageCache diskCache) {
        super(queue, new ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                Bitmap bitmap = memoryCache.getBitmap(url);
                if (bitmap == null) {
                    bitmap = diskCache.getBitmap(url);
                    if (bitmap != null) {
                        memoryCache.putBitmap(url, bitmap);
                    }
                }
                return bitmap;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                memoryCache.putBitmap(url, bitmap);
                diskCache.putBitmap(url, bitmap);
            }
        });
    }

    @Override
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                               ImageView.ScaleType scaleType, String cacheKey) {
        return super.makeImageRequest(MGRequestHandler.hostUrl(requestUrl), maxWidth, maxHeight, scaleType, cacheKey);
    }
}
