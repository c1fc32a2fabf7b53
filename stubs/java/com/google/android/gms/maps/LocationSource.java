/*
 * Stand-in for the Google Maps Android API v2 LocationSource (Google Play services, not served by
 * any Maven repository): a provider of the device position for the map's my-location layer. Only
 * the members the app calls.
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    /**
     * Receives the positions the source finds.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    /**
     * Called by the map when its my-location layer starts using this source.
     */
    void activate(OnLocationChangedListener listener);

    /**
     * Called by the map when it stops using this source.
     */
    void deactivate();
}
