/*
 * Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model): an immutable point given by
 * latitude and longitude in degrees. Only the members the app uses.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * The latitude is kept within [-90, 90]; a longitude outside [-180, 180) is brought into it by
     * whole turns of 360 degrees.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        if (longitude < -180 || longitude >= 180) {
            double east = (longitude + 180) % 360;
            longitude = (east < 0 ? east + 360 : east) - 180;
        }
        this.longitude = longitude;
    }

    /**
     * The point as "(latitude, longitude)", for logs.
     */
    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
