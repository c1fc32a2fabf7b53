/*
 * Chooses one map provider when constructed and sends the map calls to it: Google Maps when Play
 * services are available, otherwise the Baidu controller. In both cases the StationLocatorCard
 * receives the map events. In Google mode the Baidu controller is still created, and it hides its
 * own map view.
 */
package com.cynovia.common.ui.home.cards;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.util.DeviceInfo;

public class MapCardHelper {

    private boolean useGoogleMaps;
    private GoogleMapCard googleFragment;
    private CardMapController baiduController;

    public MapCardHelper(Activity activity, StationLocatorCard locator, View root) {

        // Fixed for the helper's whole life; every later method branches on it.
        this.useGoogleMaps = DeviceInfo.isGooglePlayServicesAvailable();

        // Created in both modes; in Google mode it is used to hide the Baidu view.
        baiduController = locator.createCardView();

        if (useGoogleMaps) {

            MGLog.e("Tomas-map", "getting google map");

            googleFragment = locator.createPresenter();
            googleFragment.setCallbacks(locator);

            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Puts the Google fragment in the card's map container; commit schedules the add
            // rather than running it immediately.
            transaction.add(AppResourceIds.card_image_container_map, googleFragment);
            transaction.commit();
            baiduController.hideMap(root);

        } else {

             MGLog.e("Tomas-map", "getting baidu map");

            baiduController.initMap(activity,root);
            baiduController.setListener(locator);
        }
    }

    public void setCallbacks(GoogleMapCard.GoogleMapCallbacks callbacks) {
        if (useGoogleMaps) {
            googleFragment.setCallbacks(callbacks);
        } else {
            baiduController.setListener(null);
        }
    }

    public void refreshMap() {
        if (useGoogleMaps) {
            googleFragment.startLocationUpdates();
        } else {
            baiduController.startLocationUpdates();
        }
    }

    public void drawStationRoute(LatLng location, Station station) {
        if (useGoogleMaps) {
            googleFragment.addStationMarker(location, station);
        } else {
            // Baidu uses its own LatLng type, so the coordinates are copied into one.
            baiduController.addStationMarker(new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude), station);
        }
    }

    public GoogleMap getGoogleMap() {
        // Null in Baidu mode.
        return googleFragment != null ? googleFragment.getMap() : null;
    }

    /**
     * Always goes to the Baidu controller, whichever provider is active.
     */
    public void takeSnapshot(BaiduMap.SnapshotReadyCallback callback) {
        baiduController.takeSnapshot(callback);
    }

}
