/*
 * Stand-in for the norvavo bug-report SDK's file helpers.
 */
package com.norvavo.android.util;

import com.norvavo.android.log.LibLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads, writes and copies the SDK's files (UTF-8 text).
 */
public final class Files {

    private static final String TAG = Files.class.getSimpleName();

    private Files() {
    }

    /**
     * @param offset number of characters to skip at the start
     * @return the text from the offset on; "" when the file is missing or cannot be read.
     */
    public static String readFile(File file, int offset) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            String text = new String(readBytes(file), StandardCharsets.UTF_8);
            return offset >= text.length() ? "" : text.substring(Math.max(offset, 0));
        } catch (IOException e) {
            LibLog.e(TAG, "Cannot read " + file + ": " + e.getMessage());
            return "";
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Replaces the file's content with the text.
     */
    public static boolean writeFile(File file, String text) {
        return write(file, text.getBytes(StandardCharsets.UTF_8), false);
    }

    /**
     * Adds the text at the end of the file (made when missing).
     */
    public static boolean appendFile(File file, String text) {
        return write(file, text.getBytes(StandardCharsets.UTF_8), true);
    }

    public static boolean copy(File from, File to) {
        try {
            return write(to, readBytes(from), false);
        } catch (IOException e) {
            LibLog.e(TAG, "Cannot copy " + from + ": " + e.getMessage());
            return false;
        }
    }

    private static boolean write(File file, byte[] bytes, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            LibLog.e(TAG, "Cannot make " + parent);
            return false;
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            LibLog.e(TAG, "Cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }
}
