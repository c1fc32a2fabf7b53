/*
 * Stand-in for the Google Maps Android API v2 Projection (Google Play services, not served by any
 * Maven repository): relates the camera to the part of the earth the map view shows. Only the
 * members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int widthPx;
    private final int heightPx;

    Projection(CameraPosition camera, int widthPx, int heightPx) {
        this.camera = camera;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * The area a map view of this size shows around the camera target at the camera zoom.
     */
    public VisibleRegion getVisibleRegion() {
        double world = WebMercator.worldSize(camera.zoom);
        float density = WebMercator.density();
        double halfWidth = widthPx / density / 2;
        double halfHeight = heightPx / density / 2;
        double cx = WebMercator.x(camera.target.longitude, world);
        double cy = WebMercator.y(camera.target.latitude, world);

        double west = WebMercator.longitude(Math.max(0, cx - halfWidth), world);
        double east = WebMercator.longitude(Math.min(world, cx + halfWidth), world);
        double north = WebMercator.latitude(Math.max(0, cy - halfHeight), world);
        double south = WebMercator.latitude(Math.min(world, cy + halfHeight), world);

        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }
}
