package com.cynovia.common.util.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.LocationSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device position with the network and GPS providers and hands each fix to a callback
 * and, when given, to a map's location source listener.
 */
public class LocationTracker implements LocationListener {

    private final LocationSource.OnLocationChangedListener mapListener;
    protected final Activity activity;
    private final LocationUtil.LocationCallback callback;

    /**
     * When set, a requested position keeps being updated instead of stopping after the first fix.
     */
    private boolean trackingEnabled = false;

    /**
     * True while updates go on until stop().
     */
    private boolean started = false;

    private boolean listening = false;

    /**
     * @param mapListener The map's listener of positions, or null.
     * @param activity    The activity the positions are for.
     * @param callback    Receives the positions.
     */
    public LocationTracker(LocationSource.OnLocationChangedListener mapListener, Activity activity, LocationUtil.LocationCallback callback) {
        this.mapListener = mapListener;
        this.activity = activity;
        this.callback = callback;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Asks for the position. A known position is handed on at once; otherwise, or while tracking
     * is enabled, the providers are asked for a fix. Without any provider on, the callback gets
     * null.
     */
    public void requestLocation() {
        locate(trackingEnabled);
    }

    /**
     * Follows the position until stop(), handing on a known position at once. Without any position
     * and any provider on, the callback gets null.
     */
    public void start() {
        started = true;
        locate(true);
    }

    public void stop() {
        started = false;
        stopListening();
    }

    /**
     * @return the providers to ask for positions.
     */
    protected List<String> getProviders() {
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.GPS_PROVIDER);
        return providers;
    }

    /**
     * @return the smallest move, in metres, that gives a new fix.
     */
    protected float getMinDistance() {
        return 0;
    }

    /**
     * @return true when at least one enabled provider is asked for positions.
     */
    private boolean listen() {
        LocationManager manager = LocationUtil.getLocationManager();
        if (manager == null) {
            return false;
        }
        if (listening) {
            return true;
        }
        for (String provider : getProviders()) {
            try {
                if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0L, getMinDistance(), this, Looper.getMainLooper());
                    listening = true;
                }
            } catch (SecurityException e) {
                LocationUtil.log("no permission for " + provider);
            }
        }
        return listening;
    }

    /**
     * Hands on the known position, if any, and asks the providers for fixes unless that position is
     * enough. Without any position and any provider on, the callback gets null.
     */
    private void locate(boolean keepListening) {
        Location last = LocationUtil.getLastLocation();
        if (last != null) {
            deliver(last);
            if (!keepListening) {
                return;
            }
        }
        if (!listen() && last == null) {
            deliver(null);
        }
    }

    private void stopListening() {
        LocationManager manager = LocationUtil.getLocationManager();
        if (manager != null && listening) {
            manager.removeUpdates(this);
        }
        listening = false;
    }

    private void deliver(Location location) {
        if (location != null && mapListener != null) {
            mapListener.onLocationChanged(location);
        }
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationUtil.log("onLocationChanged " + location);
        if (!started && !trackingEnabled) {
            stopListening();
        }
        deliver(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
