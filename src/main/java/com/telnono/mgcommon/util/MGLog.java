/*
 * Forwards debug, warning and error messages to the Android log under the caller's tag, unless one
 * static switch turns them all off; the switch starts on and is shared by every caller in the
 * process.
 */
package com.telnono.mgcommon.util;

import android.util.Log;

/**
 * Log wrapper that can be switched off as a whole.
 */
public class MGLog {

    /**
     * Whether the messages reach the Android log.
     */
    private static boolean loggingEnabled = true;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void d(String tag, String message) {
        if (loggingEnabled) {
            // String.valueOf writes a null message as the text "null" instead of passing null on.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, String message) {
        if (loggingEnabled) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (loggingEnabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (loggingEnabled) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }
}
