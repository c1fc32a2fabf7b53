/*
 * Stand-in for the Google Maps Android API v2 MapsInitializer (Google Play services, not served by
 * any Maven repository): makes the factories usable before a map exists. The stand-in's factories
 * need no set-up, so there is nothing to do. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
