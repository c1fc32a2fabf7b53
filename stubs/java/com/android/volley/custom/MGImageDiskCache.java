/*
 * Stand-in for the disk image cache of the project-patched Volley library that the app bundled:
 * images kept as PNG files in the app's cache folder, one per URL.
 */
package com.android.volley.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MGImageDiskCache implements ImageLoader.ImageCache {

    private final File folder;

    public MGImageDiskCache(Context context) {
        folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
    }

    private File fileOf(String url) {
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".png");
    }

    @Override
    public Bitmap getBitmap(String url) {
        File file = fileOf(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(fileOf(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // the image stays only in memory
        }
    }
}
