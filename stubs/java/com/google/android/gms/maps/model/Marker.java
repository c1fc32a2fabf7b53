/*
 * Stand-in for the Google Maps Android API v2 Marker (Google Play services, not served by any Maven
 * repository): a marker that GoogleMap#addMarker placed, keeping its position and icon. Only the
 * members the app calls.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;

    /**
     * Made by GoogleMap#addMarker from the options given there.
     */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", icon=" + icon + "}";
    }
}
