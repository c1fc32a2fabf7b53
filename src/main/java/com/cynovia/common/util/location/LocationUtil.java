package com.cynovia.common.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.telnono.mgcommon.util.MGLog;

/**
 * Access to the device position.
 */
public class LocationUtil {

    /**
     * Receives positions; a null position means that no location service is on.
     */
    public interface LocationCallback {
        void onLocationChanged(Location location);
    }

    private static LocationManager locationManager;

    public static void init(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    static LocationManager getLocationManager() {
        return locationManager;
    }

    /**
     * @return the newest position any location provider knows, without asking for a new one; null
     * when none is known or the app may not read it.
     */
    public static Location getLastLocation() {
        Location newest = null;
        if (locationManager != null) {
            for (String provider : locationManager.getAllProviders()) {
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                } catch (SecurityException e) {
                    log("no permission for " + provider);
                }
            }
        }
        return newest;
    }

    public static void log(String message) {
        MGLog.d("Location", message);
    }
}
