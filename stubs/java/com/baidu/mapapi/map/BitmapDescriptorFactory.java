/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served by any Maven repository).
 * Only the members the app calls.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The image of the given drawable resource.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
