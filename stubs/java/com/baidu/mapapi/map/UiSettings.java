/*
 * Stand-in for the Baidu map SDK's UiSettings (not served by any Maven repository): the gesture
 * switches of a BaiduMap. The map takes no gestures, so the switches are only kept. Only the members
 * the app calls.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * Sets every gesture switch at once.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        overlookingGesturesEnabled = enabled;
    }
}
