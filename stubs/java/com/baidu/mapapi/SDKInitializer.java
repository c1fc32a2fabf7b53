/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the SDK must be initialised
 * with the application context before any map view is created. The stand-in's map needs no set-up,
 * so there is nothing to do. Only the members the app uses.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

}
