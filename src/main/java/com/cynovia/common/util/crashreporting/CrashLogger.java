package com.cynovia.common.util.crashreporting;

import android.content.Context;
import android.util.Log;

import com.telnono.mgcommon.util.MGLog;

/**
 * Writes the crashes of the app to the log, with the app's package and version.
 */
public class CrashLogger {

    private static String appDescription = "";

    /**
     * Takes the package and version the crash lines start with.
     */
    public static void init(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // no version known
        }
        appDescription = context.getPackageName() + " " + version;
    }

    /**
     * Writes an uncaught exception and the thread it stopped.
     */
    public static void logCrash(Thread thread, Throwable throwable) {
        MGLog.e("CrashLogger", appDescription + " crashed in thread " + thread.getName() + "\n" + Log.getStackTraceString(throwable));
    }
}
