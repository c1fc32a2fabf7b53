/*
 * Stand-in for the Google Maps Android API v2 BitmapDescriptorFactory (Google Play services, not
 * served by any Maven repository). Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The image of the given drawable resource.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
