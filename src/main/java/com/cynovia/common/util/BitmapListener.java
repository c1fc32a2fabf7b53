package com.cynovia.common.util;

import android.graphics.Bitmap;

/**
 * Interface implemented to retrieve bitmaps
 */
public interface BitmapListener {

	void onBitmap(Bitmap bitmap);

    /**
     * Signals that retrieval has finished, separately from the bitmaps delivered through onBitmap.
     */
    void onDone();
}
