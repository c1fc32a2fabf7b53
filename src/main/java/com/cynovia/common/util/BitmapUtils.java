package com.cynovia.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.util.MGLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads pictures the app keeps on the device. A picture is named by a file path or by a
 * "file://" or "content://" URI.
 */
public class BitmapUtils {

    /**
     * @return the whole picture, or null when it can't be read.
     */
    public static Bitmap load(String pathOrUri) {
        return decode(pathOrUri, null);
    }

    /**
     * Reads the picture no larger than the bounds, keeping its proportions: e.g. a 4000x3000 photo
     * within 1024x768 gives 1024x768.
     *
     * @return the picture, or null when it can't be read.
     */
    public static Bitmap decodeScaledBitmap(String pathOrUri, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(pathOrUri, bounds);

        // Halves the size while it is still at least twice the bounds, which decodes cheaply.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }

        Bitmap bitmap = decode(pathOrUri, options);
        if (bitmap == null) {
            return null;
        }

        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * @return the picture read with the options (null for the defaults), or null when it can't be
     * read.
     */
    private static Bitmap decode(String pathOrUri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = open(pathOrUri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            MGLog.w("BitmapUtils", "cannot read " + pathOrUri + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    private static InputStream open(String pathOrUri) throws IOException {
        if (pathOrUri == null) {
            throw new IOException("no picture given");
        }
        Uri uri = Uri.parse(pathOrUri);
        if ("content".equals(uri.getScheme())) {
            InputStream in = MGCommonUtil.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no content at " + pathOrUri);
            }
            return in;
        }
        return new FileInputStream("file".equals(uri.getScheme()) ? uri.getPath() : pathOrUri);
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
