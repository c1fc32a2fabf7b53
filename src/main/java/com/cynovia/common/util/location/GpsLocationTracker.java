package com.cynovia.common.util.location;

import android.app.Activity;
import android.location.LocationManager;

import com.google.android.gms.maps.LocationSource;

import java.util.Collections;
import java.util.List;

/**
 * Follows the device position with GPS only, with a new fix after every move of the given
 * distance.
 */
public class GpsLocationTracker extends LocationTracker {

    private final float minDistance;

    /**
     * @param minDistance The smallest move, in metres, that gives a new fix.
     */
    public GpsLocationTracker(LocationSource.OnLocationChangedListener mapListener, Activity activity,
                              LocationUtil.LocationCallback callback, float minDistance) {
        super(mapListener, activity, callback);
        this.minDistance = minDistance;
    }

    @Override
    protected List<String> getProviders() {
        return Collections.singletonList(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected float getMinDistance() {
        return minDistance;
    }
}
