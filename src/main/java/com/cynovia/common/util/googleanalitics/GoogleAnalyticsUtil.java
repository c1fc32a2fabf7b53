package com.cynovia.common.util.googleanalitics;

import android.app.Application;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.AppConfigLoader;

/**
 * Sets up analytics for the app with the tracking id of the environment.
 */
public class GoogleAnalyticsUtil {

    private static String trackingId;

    /**
     * Takes the tracking id of the current environment; environments without one track nothing
     * remotely.
     */
    public static void init(Application application) {
        trackingId = AppConfigLoader.environment.getGoogleAnalyticsTrackingId();
        MGLog.d("GoogleAnalyticsUtil", "init " + application.getPackageName() + ", tracking id " + trackingId);
    }

    /**
     * @return the tracking id hits are sent under, or null before init or without one.
     */
    static String getTrackingId() {
        return trackingId;
    }
}
