/*
 * Stand-in for the Google Maps Android API v2 MapFragment (com.google.android.gms.maps, part of
 * Google Play services, which no Maven repository serves): a framework fragment whose view is an
 * empty map surface. The map draws nothing; it keeps markers, camera and listeners in memory.
 * Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The surface the map would draw on; nothing is drawn on it.
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Returns the map of this fragment, created on first use and kept for the fragment's life.
     */
    public final GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }
}
