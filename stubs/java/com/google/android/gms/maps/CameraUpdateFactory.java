/*
 * Stand-in for the Google Maps Android API v2 CameraUpdateFactory (Google Play services, not served
 * by any Maven repository): builds the camera moves the app asks for. Only the members the app
 * calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Centres on the point at the given zoom, keeping tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Target() {
            @Override
            public CameraPosition resolve(CameraPosition current) {
                return new CameraPosition(latLng, WebMercator.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    /**
     * Moves to the given camera.
     */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(new CameraUpdate.Target() {
            @Override
            public CameraPosition resolve(CameraPosition current) {
                return cameraPosition;
            }
        });
    }

    /**
     * Centres on the bounds at the largest zoom at which they fit in a map of width x height pixels,
     * less padding pixels on every side. Tilt and bearing become 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate(new CameraUpdate.Target() {
            @Override
            public CameraPosition resolve(CameraPosition current) {
                double world = WebMercator.worldSize(0);
                double west = WebMercator.x(bounds.southwest.longitude, world);
                double east = WebMercator.x(bounds.northeast.longitude, world);
                if (east < west) {
                    // The bounds cross the 180th meridian.
                    east += world;
                }
                double north = WebMercator.y(bounds.northeast.latitude, world);
                double south = WebMercator.y(bounds.southwest.latitude, world);
                LatLng centre = new LatLng(WebMercator.latitude((north + south) / 2, world),
                        WebMercator.longitude((west + east) / 2, world));

                float density = WebMercator.density();
                double availableWidth = Math.max(1, width - 2 * padding) / density;
                double availableHeight = Math.max(1, height - 2 * padding) / density;
                double zoom = WebMercator.MAX_ZOOM;
                if (east - west > 0) {
                    zoom = Math.min(zoom, log2(availableWidth / (east - west)));
                }
                if (south - north > 0) {
                    zoom = Math.min(zoom, log2(availableHeight / (south - north)));
                }
                return new CameraPosition(centre, WebMercator.clampZoom(zoom), 0, 0);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
