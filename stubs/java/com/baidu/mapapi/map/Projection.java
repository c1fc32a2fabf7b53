/*
 * Stand-in for the Baidu map SDK's Projection (not served by any Maven repository): relates map
 * points to pixels of the map view for the current status. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;
    private final int widthPx;
    private final int heightPx;

    Projection(MapStatus status, int widthPx, int heightPx) {
        this.status = status;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * The pixel of the map view at which the point lies (outside the view for points not shown).
     */
    public Point toScreenLocation(LatLng point) {
        double world = WebMercator.worldSize(status.zoom);
        float density = WebMercator.density();
        double dx = WebMercator.x(point.longitude, world) - WebMercator.x(status.target.longitude, world);
        double dy = WebMercator.y(point.latitude, world) - WebMercator.y(status.target.latitude, world);
        return new Point((int) Math.round(widthPx / 2.0 + dx * density), (int) Math.round(heightPx / 2.0 + dy * density));
    }
}
