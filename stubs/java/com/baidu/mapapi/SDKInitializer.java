/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the SDK must be initialised
 * with the application context before any map view is created. Only the members the app uses.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    /**
     * Keeps the application context of the given context for the SDK.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        SDKInitializer.context = context.getApplicationContext();
    }

}
