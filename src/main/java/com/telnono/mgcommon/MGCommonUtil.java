package com.telnono.mgcommon;

import android.content.Context;

/**
 * Keeps the application context for the classes that have none at hand.
 */
public class MGCommonUtil {

    private static Context context;

    public static void init(Context context) {
        MGCommonUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
