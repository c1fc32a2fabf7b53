package com.cynovia.common.service.urbanairship;

import android.app.Application;

import com.telnono.mgcommon.util.MGLog;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.cynovia.common.ConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts Urban Airship push and keeps the device's tags in step with the selected market, so
 * pushes can be sent per market.
 */
public class UrbanAirshipUtil {

    /**
     * Starts push for the application, names the receiver of opened pushes and tags the device with
     * the current market.
     *
     * @param application The application.
     * @param options     The options to start with, or null for {@link UrbanAirshipConfig#getConfig()}.
     */
    public static void init(Application application, AirshipConfigOptions options) {
        UAirship.takeOff(application, options != null ? options : UrbanAirshipConfig.getConfig());
        PushManager.enablePush();
        PushManager.shared().setIntentReceiver(IntentReceiver.class);
        MGLog.d("UrbanAirship", "APID " + PushManager.shared().getAPID());
        updateTags();
    }

    /**
     * Replaces the device's tags with the ISO code of the current market, or none without market.
     */
    public static void updateTags() {
        Set<String> tags = new HashSet<String>();
        if (ConfigManager.market != null) {
            tags.add(ConfigManager.market.getIsoCode());
        }
        PushManager.shared().setTags(tags);
        MGLog.d("UrbanAirship", "tags " + tags);
    }
}
