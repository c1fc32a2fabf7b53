/*
 * Stand-in for the Google Maps Android API v2 BitmapDescriptor (Google Play services, not served by
 * any Maven repository): the image a marker shows, here named by its drawable resource. Only the
 * members the app calls.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{resourceId=0x" + Integer.toHexString(resourceId) + "}";
    }
}
