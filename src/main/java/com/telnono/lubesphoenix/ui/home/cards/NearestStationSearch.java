/*
 * Card-view controller that, on each location update, requests the closest store around that point
 * from StationBusiness. As the request starts, notifyCardClicked is called. A returned station is
 * drawn together with the captured location, and a failure shows the no-stations state. It mirrors
 * the nearest-station presenter but is built on CardMapController and its activity field.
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
import com.cynovia.common.ui.home.cards.CardMapController;

public class NearestStationSearch extends CardMapController {

    @Override
    protected void onLocationChanged(final Location location) {
        final ClosestStoreParam params = new ClosestStoreParam(location.getLatitude(), location.getLongitude(), "2", 1);
        // The activity field is cast to MGActivity for the listener, so this controller needs an
        // MGActivity host.
        StationBusiness.findClosestStore(params, new LatLng(location.getLatitude(), location.getLongitude()), new MGBusinessBackendListener<Station>((MGActivity) activity) {

            @Override
            public void onServerSuccess(Station station) {
                onStationFound(station);
            }

            @Override
            public void onStart() {
                // notifyCardClicked fires when the request starts, before any station or failure
                // arrives.
                notifyCardClicked();
            }

            /**
             * Notifies the found station on the map and later shows it accordingly
             */
            public void onStationFound(Station station) {
                // The location drawn is the one captured when this request was made.
                drawNearestStation(station, location);
            }

            @Override
            public void onFailure(MGFailure failure) {
                showNoStations();
            }
        });
    }

    @Override
    protected boolean isStationLocatorMode() {
        return false;
    }
}
