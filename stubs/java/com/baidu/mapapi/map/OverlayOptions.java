/*
 * Stand-in for the Baidu map SDK's OverlayOptions (not served by any Maven repository): the
 * description of an overlay that BaiduMap#addOverlay turns into the overlay. Only the members the
 * app calls.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay createOverlay();
}
