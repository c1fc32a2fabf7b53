/*
 * Stand-in for the Google Maps Android API v2 MapsInitializer (Google Play services, not served by
 * any Maven repository): makes the factories usable before a map exists. The stand-in's factories
 * need no set-up, so it only records that it ran. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }
}
