/*
 * Stand-in for Urban Airship's UAirship (com.urbanairship): starts the push SDK for the
 * application with its options. Only the members the app uses.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {

    private static final UAirship sharedAirship = new UAirship();

    private Application application;
    private AirshipConfigOptions options;

    /**
     * Starts the SDK for the application; a process calls it once, in Application.onCreate.
     */
    public static void takeOff(Application application, AirshipConfigOptions options) {
        if (application == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        sharedAirship.application = application;
        sharedAirship.options = options != null ? options : new AirshipConfigOptions();
    }

    public static UAirship shared() {
        return sharedAirship;
    }

    public Application getApplicationContext() {
        return application;
    }
}
