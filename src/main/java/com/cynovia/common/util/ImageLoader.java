package com.cynovia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;

/**
 * Loads pictures into image views: pictures kept on the device (a path, a "file://" or a
 * "content://" URI) are read directly, "http(s)://" ones through the app's image cache. Each load
 * reports either onBitmap with the picture or, when there is none, onDone.
 */
public class ImageLoader {

    /**
     * Shows the placeholder, then the picture, or the error picture when it can't be read.
     *
     * @param context          The context.
     * @param imageView        The view to show the picture in.
     * @param path             The picture.
     * @param maxSize          Largest size to read the picture in; null for the screen size.
     * @param placeholderResId Shown until the picture is there; may be null.
     * @param errorResId       Shown when the picture can't be read; may be null.
     * @param listener         Gets the picture; may be null.
     */
    public static void loadImage(Context context, final ImageView imageView, String path, Point maxSize,
                                 final Integer placeholderResId, final Integer errorResId, final BitmapListener listener) {
        load(context, imageView, path, maxSize, 0, placeholderResId, errorResId, listener);
    }

    /**
     * Like {@link #loadImage}, with the picture read at a quarter of the screen size and blurred by
     * the radius in pixels of that size.
     */
    public static void loadBlurredImage(Context context, ImageView imageView, String path, int radius,
                                        Integer placeholderResId, Integer errorResId, BitmapListener listener) {
        load(context, imageView, path, null, radius, placeholderResId, errorResId, listener);
    }

    /**
     * Shows the picture blurred by the radius in pixels, with no placeholder.
     */
    public static void loadBlurredImage(Context context, ImageView imageView, String path, int radius, BitmapListener listener) {
        load(context, imageView, path, null, radius, null, null, listener);
    }

    /**
     * Reads a picture without showing it.
     */
    public static void load(String url, BitmapListener listener) {
        fetch(url, 0, 0, listener);
    }

    private static void load(Context context, final ImageView imageView, String path, Point maxSize, final int blurRadius,
                             Integer placeholderResId, final Integer errorResId, final BitmapListener listener) {
        if (placeholderResId != null) {
            imageView.setImageResource(placeholderResId);
        }
        Point size = maxSize != null ? maxSize : ScreenUtils.getScreenSize(context);
        // A blurred picture shows no detail, so it is read at a quarter of the size.
        int scale = blurRadius > 0 ? 4 : 1;
        fetch(path, Math.max(1, size.x / scale), Math.max(1, size.y / scale), new BitmapListener() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                Bitmap shown = blurRadius > 0 ? blur(bitmap, blurRadius) : bitmap;
                imageView.setImageBitmap(shown);
                if (listener != null) {
                    listener.onBitmap(shown);
                }
            }

            @Override
            public void onDone() {
                if (errorResId != null) {
                    imageView.setImageResource(errorResId);
                }
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
    }

    private static void fetch(String path, int maxWidth, int maxHeight, final BitmapListener listener) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            MGVolley.getBitmap(path, new MGServiceSyncListener<Bitmap>() {
                @Override
                public void onSuccessUi(Bitmap bitmap) {
                    listener.onBitmap(bitmap);
                }

                @Override
                public void onFailure(MGFailure failure) {
                    listener.onDone();
                }
            }, maxWidth, maxHeight);
        } else {
            Bitmap bitmap = maxWidth > 0 && maxHeight > 0
                    ? BitmapUtils.decodeScaledBitmap(path, maxWidth, maxHeight) : BitmapUtils.load(path);
            if (bitmap != null) {
                listener.onBitmap(bitmap);
            } else {
                listener.onDone();
            }
        }
    }

    /**
     * Box blur: each pixel becomes the mean of the square of the radius around it, done as a
     * horizontal and then a vertical pass.
     */
    private static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        blurPass(pixels, pass, width, height, radius, true);
        blurPass(pass, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
