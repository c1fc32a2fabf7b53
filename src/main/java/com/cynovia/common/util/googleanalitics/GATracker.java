package com.cynovia.common.util.googleanalitics;

import com.telnono.mgcommon.util.MGLog;

import java.util.Arrays;

/**
 * Sends screens and events to analytics. This build has no analytics service: each hit is
 * written to the log and kept in {@link GADebugLog}.
 */
public class GATracker {

    private static final String TAG = "GATracker";

    /**
     * Tracks an event.
     *
     * @param screen   The screen the event happened on.
     * @param category The feature.
     * @param action   What the user did.
     * @param label    What the values are, or null for an event without label.
     * @param args     The values of the label, e.g. the name of the station.
     */
    public static void track(GAScreen screen, GACategory category, GAAction action, GALabel label, Object... args) {
        StringBuilder event = new StringBuilder()
                .append(screen).append('/').append(category).append('/').append(action);
        if (label != null) {
            event.append('/').append(label);
            if (args != null && args.length > 0) {
                event.append('=').append(args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args));
            }
        }
        String hit = event.toString();
        MGLog.d(TAG, "event " + hit + " (tracking id " + GoogleAnalyticsUtil.getTrackingId() + ")");
        GADebugLog.addEvent(hit);
    }

    /**
     * Tracks that a screen is shown.
     */
    public static void trackScreen(String screenName) {
        MGLog.d(TAG, "screen " + screenName + " (tracking id " + GoogleAnalyticsUtil.getTrackingId() + ")");
        GADebugLog.addScreen(screenName);
    }
}
