package com.cynovia.common.service.urbanairship;

import com.urbanairship.AirshipConfigOptions;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.Environment;

/**
 * The options Urban Airship push is started with. The app keys and secrets are hidden values; the
 * placeholders stand in their place.
 */
public class UrbanAirshipConfig {

    /**
     * Production builds register with the production app, all others with the development app.
     *
     * @return new options for the current environment.
     */
    public static AirshipConfigOptions getConfig() {
        AirshipConfigOptions options = new AirshipConfigOptions();
        options.developmentAppKey = "UA_DEVELOPMENT_APP_KEY";
        options.developmentAppSecret = "UA_DEVELOPMENT_APP_SECRET";
        options.productionAppKey = "UA_PRODUCTION_APP_KEY";
        options.productionAppSecret = "UA_PRODUCTION_APP_SECRET";
        options.gcmSender = "UA_GCM_SENDER";
        options.inProduction = AppConfigLoader.environment == Environment.PROD;
        return options;
    }
}
