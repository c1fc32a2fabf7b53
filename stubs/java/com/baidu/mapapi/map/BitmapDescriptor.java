/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any Maven repository): the image
 * a marker shows, here named by its drawable resource. Only the members the app calls.
 */
package com.baidu.mapapi.map;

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
