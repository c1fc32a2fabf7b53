/*
 * Stand-in for the norvavo bug-report SDK's public Log: what the app logs through it goes to the
 * Android log and, while a bug-report session runs, into the session's next packet, so it reaches
 * the report server with the next report.
 */
package com.norvavo.android;

import com.norvavo.android.session.Session;

/**
 * App log that is also sent with bug reports.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
        Applause client = Applause.getClient();
        if (client != null) {
            Session session = client.getActiveSession();
            session.log("debug", tag, message);
        }
    }
}
