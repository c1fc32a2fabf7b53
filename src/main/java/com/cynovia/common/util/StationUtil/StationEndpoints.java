package com.cynovia.common.util.StationUtil;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.AppConfigLoader;

/**
 * Utility class to resolve which set of endpoints to use during station queries, as they depend on the app
 */
public class StationEndpoints {

    /**
     * Get the sub path for the station requests depending on the app
     */
    public static String getStationsPath() {
        // Non-lubricants apps all use "stations". Each lubricants app has its own path, and any
        // other lubricants app gets an empty string.
        if (!AppConfigLoader.app.isLubricants()) {
            return "stations";
        } else {
            return AppConfigLoader.app == PhoenixApp.LUBRICANTS_MIGARAGE ? "shop"
                : AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL ? "shop_pz"
                : AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE ? "shop_qs" : "";
        }
    }
}
