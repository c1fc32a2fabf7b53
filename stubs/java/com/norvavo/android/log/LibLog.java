/*
 * Stand-in for the norvavo bug-report SDK's internal logger (LibLog): the SDK's own messages go to
 * the Android log under the SDK's tag.
 */
package com.norvavo.android.log;

import android.util.Log;

/**
 * Log of the SDK itself (not of the app).
 */
public final class LibLog {

    /**
     * Tag every SDK message is logged under; the caller's tag leads the message.
     */
    public static final String TAG = "Applause";

    private LibLog() {
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void i(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void w(String tag, String message) {
        Log.w(TAG, tag + ": " + message);
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }
}
