/*
 * Part of the Baidu map SDK stand-in (see MapView): the Web Mercator arithmetic the stand-in's map
 * status and projection share. A world is 256 dp wide at zoom 0 and doubles with each zoom level;
 * overlook and rotation are not modelled.
 */
package com.baidu.mapapi.map;

import android.content.res.Resources;

final class WebMercator {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private WebMercator() {
    }

    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double x(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    static double y(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static double longitude(double x, double worldSize) {
        return x / worldSize * 360.0 - 180.0;
    }

    static double latitude(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Pixels per dp of the device. */
    static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
