/*
 * Stand-in for Urban Airship's UAirship (com.urbanairship): starts the push SDK for the
 * application with its options. Only the members the app uses.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {

    private static final UAirship sharedAirship = new UAirship();

    private Application application;

    /**
     * Starts the SDK for the application; a process calls it once, in Application.onCreate. No push
     * server is reached, so the stand-in has no use for the options' keys.
     */
    public static void takeOff(Application application, AirshipConfigOptions options) {
        if (application == null) {
            throw new IllegalArgumentException("takeOff needs the application to keep the push settings in");
        }
        sharedAirship.application = application;
    }

    public static UAirship shared() {
        return sharedAirship;
    }

    public Application getApplicationContext() {
        return application;
    }
}
