/*
 * Stand-in for the Google Maps Android API v2 CameraUpdate (Google Play services, not served by any
 * Maven repository): a camera move made by CameraUpdateFactory and applied by GoogleMap#moveCamera
 * or GoogleMap#animateCamera. Only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** Works out the camera that the update leads to from the current one. */
    interface Target {
        CameraPosition resolve(CameraPosition current);
    }

    private final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }

    CameraPosition resolve(CameraPosition current) {
        return target.resolve(current);
    }
}
