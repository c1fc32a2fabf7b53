/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (com.google.android.gms.common): tells
 * whether the Google Play services app is installed on the device. Only the members the app uses.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    /** The package of the Google Play services app. */
    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;

    private GooglePlayServicesUtil() {
    }

    /**
     * @return 0 (SUCCESS) when the Google Play services package is installed, else 1
     * (SERVICE_MISSING).
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
