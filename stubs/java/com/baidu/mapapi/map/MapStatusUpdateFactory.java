/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served by any Maven repository).
 * Only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * Centres on the point at the given zoom.
     */
    public static MapStatusUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new MapStatusUpdate(new MapStatusUpdate.Target() {
            @Override
            public MapStatus resolve(MapStatus current, int widthPx, int heightPx) {
                return new MapStatus(latLng, WebMercator.clampZoom(zoom));
            }
        });
    }

    /**
     * Centres on the bounds at the largest zoom at which they fit in the map view. Bounds of a single
     * point only centre the map and keep its zoom.
     */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate(new MapStatusUpdate.Target() {
            @Override
            public MapStatus resolve(MapStatus current, int widthPx, int heightPx) {
                double world = WebMercator.worldSize(0);
                double west = WebMercator.x(bounds.southwest.longitude, world);
                double east = WebMercator.x(bounds.northeast.longitude, world);
                double north = WebMercator.y(bounds.northeast.latitude, world);
                double south = WebMercator.y(bounds.southwest.latitude, world);
                LatLng centre = new LatLng(WebMercator.latitude((north + south) / 2, world),
                        WebMercator.longitude((west + east) / 2, world));

                if (east - west <= 0 && south - north <= 0) {
                    return new MapStatus(centre, current.zoom);
                }
                float density = WebMercator.density();
                double zoom = WebMercator.MAX_ZOOM;
                if (east - west > 0) {
                    zoom = Math.min(zoom, log2(Math.max(1, widthPx) / density / (east - west)));
                }
                if (south - north > 0) {
                    zoom = Math.min(zoom, log2(Math.max(1, heightPx) / density / (south - north)));
                }
                return new MapStatus(centre, WebMercator.clampZoom(zoom));
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
