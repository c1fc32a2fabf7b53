/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any Maven repository): a status
 * change made by MapStatusUpdateFactory and applied by BaiduMap#animateMapStatus. Only the members
 * the app calls.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    /** Works out the status that the update leads to from the current one and the view size. */
    interface Target {
        MapStatus resolve(MapStatus current, int widthPx, int heightPx);
    }

    private final Target target;

    MapStatusUpdate(Target target) {
        this.target = target;
    }

    MapStatus resolve(MapStatus current, int widthPx, int heightPx) {
        return target.resolve(current, widthPx, heightPx);
    }
}
