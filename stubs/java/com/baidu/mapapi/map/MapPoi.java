/*
 * Stand-in for the Baidu map SDK's MapPoi (not served by any Maven repository): a point of interest
 * of the base map, handed to OnMapClickListener#onMapPoiClick. The stand-in's base map shows none.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    MapPoi() {
    }
}
