/*
 * Map card presenter that, on each location update, asks StationBusiness for the closest store
 * around that point and draws it on the map. The listener's onStart calls onMapStart as the
 * request begins. On success, onStationFound passes the station to drawNearestStation together
 * with the captured location. On failure, notifyNoStations is called.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.lubesphoenix.business.StationBusiness;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoreParam;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.home.cards.GoogleMapCard;

public class NearestStationCard extends GoogleMapCard {
    @Override
    protected void onLocationChanged(final Location location) {
        // The location feeds the request twice: as latitude and longitude in the query parameters,
        // and as a LatLng passed alongside them.
        final ClosestStoreParam params = new ClosestStoreParam(location.getLatitude(), location.getLongitude(), "2", 1);
        // The host activity is cast to MGActivity for the listener, so a host of any other type
        // fails here with ClassCastException.
        StationBusiness.findClosestStore(params, new LatLng(location.getLatitude(), location.getLongitude()), new MGBusinessBackendListener<Station>((MGActivity) getActivity()) {

            @Override
            public void onServerSuccess(Station station) {
                onStationFound(station);
            }

            @Override
            public void onStart() {
                NearestStationCard.this.onMapStart();
            }

            /**
             * Notifies the found station on the map and later shows it accordingly
             */
            public void onStationFound(Station station) {
                // Uses the final location captured from onLocationChanged, not a newer one, even
                // if the position changes while the request is in flight.
                drawNearestStation(station, location);


            }

            @Override
            public void onFailure(MGFailure failure) {

                NearestStationCard.this.notifyNoStations();
            }
        });

    }

    @Override
    protected boolean isStationLocatorMode() {
        return false;
    }
}
