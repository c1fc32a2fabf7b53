/*
 * Stand-in for the norvavo bug-report SDK's AsyncImageLoader: downloads images (testers' avatars)
 * off the main thread and hands them back on it. URLs go through MGRequestHandler.hostUrl.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.norvavo.android.log.LibLog;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads images by URL.
 */
public class AsyncImageLoader {

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    private final List<Future<?>> pending = new CopyOnWriteArrayList<Future<?>>();
    private volatile int generation;

    /**
     * Told of a loaded image (null when it could not be loaded), on the main thread.
     */
    public interface Callback {
        void onImageLoaded(Bitmap image, String url);
    }

    /**
     * Loads the image; one loaded before is handed back at once.
     */
    public void loadImage(final String url, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            callback.onImageLoaded(cached, url);
            return;
        }
        final int requestGeneration = generation;
        pending.add(executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap image = download(url);
                if (image != null) {
                    cache.put(url, image);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestGeneration == generation) {
                            callback.onImageLoaded(image, url);
                        }
                    }
                });
            }
        }));
    }

    /**
     * Drops every load not finished yet; their callbacks are not called.
     */
    public void cancel() {
        generation++;
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
    }

    private Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(url)).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LibLog.w("AsyncImageLoader", "Cannot load " + url + ": " + e.getMessage());
            return null;
        }
    }
}
