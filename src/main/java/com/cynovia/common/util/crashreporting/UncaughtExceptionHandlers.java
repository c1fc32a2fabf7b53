package com.cynovia.common.util.crashreporting;

import android.content.Context;

/**
 * Puts the app's handler of uncaught exceptions in front of the one already installed: it logs and
 * reports the crash, then hands it on, so the process still ends as usual.
 */
public class UncaughtExceptionHandlers {

    /**
     * Installs the handler once; later calls leave it in place.
     */
    public static synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ReportingHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ReportingHandler(current));
        }
    }

    private static class ReportingHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler next;

        ReportingHandler(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            CrashLogger.logCrash(thread, throwable);
            CrashReporting.getInstance().report("Uncaught exception in " + thread.getName(), throwable);
            if (next != null) {
                next.uncaughtException(thread, throwable);
            }
        }
    }
}
