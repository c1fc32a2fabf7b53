/*
 * Stand-in for the Google Maps Android API v2 VisibleRegion (Google Play services, not served by any
 * Maven repository): the area the map view shows. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    /** The smallest bounds that hold the whole visible area. */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
