package com.telnono.mgcommon.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class MGFileUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     *
     * @return the text, or null when the stream can't be read.
     */
    public static String readJsonFile(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            MGLog.e("MGFileUtil", "Failed to read file", e);
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
