/*
 * Stand-in for the norvavo bug-report SDK's Attachment: a file sent with a message (a screenshot),
 * possibly with an overlay image drawn on it kept beside it as "<file>.overlay.png".
 */
package com.norvavo.android.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.norvavo.android.log.LibLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file attached to a message.
 */
public class Attachment {

    public static final String OVERLAY_SUFFIX = ".overlay.png";

    private final File file;

    public Attachment(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public File getOverlayFile() {
        return new File(file.getPath() + OVERLAY_SUFFIX);
    }

    /**
     * Draws the overlay (when there is one) onto the image and drops the overlay file.
     */
    public void mergeOverlay() {
        File overlayFile = getOverlayFile();
        if (!overlayFile.isFile()) {
            return;
        }
        Bitmap base = BitmapFactory.decodeFile(file.getPath());
        Bitmap overlay = BitmapFactory.decodeFile(overlayFile.getPath());
        if (base != null && overlay != null) {
            Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(merged).drawBitmap(overlay, 0, 0, null);
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    merged.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                LibLog.e("Attachment", "Cannot merge overlay into " + file + ": " + e.getMessage());
                return;
            }
        }
        overlayFile.delete();
    }

    @Override
    public String toString() {
        return file.getName();
    }
}
