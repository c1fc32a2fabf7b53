/*
 * Stand-in for the Baidu map SDK's Marker (not served by any Maven repository): a marker that
 * BaiduMap#addOverlay placed, keeping its position and icon. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "Marker{position=" + (position != null ? position.latitude + "," + position.longitude : null)
                + ", icon=" + icon + "}";
    }
}
