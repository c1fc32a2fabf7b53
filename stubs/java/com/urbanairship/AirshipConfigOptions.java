/*
 * Stand-in for Urban Airship's AirshipConfigOptions (com.urbanairship): the app keys and the
 * environment the push SDK is started with. Only the members the app uses.
 */
package com.urbanairship;

public class AirshipConfigOptions {

    public String developmentAppKey;
    public String developmentAppSecret;
    public String productionAppKey;
    public String productionAppSecret;
    public String gcmSender;
    public boolean inProduction;

    /**
     * @return the production or the development key, as inProduction says.
     */
    public String getAppKey() {
        return inProduction ? productionAppKey : developmentAppKey;
    }
}
