/*
 * Stand-in for the Baidu map SDK's Overlay (not served by any Maven repository): something drawn on
 * a BaiduMap, here only kept by the map. Only the members the app calls.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    Overlay() {
    }
}
