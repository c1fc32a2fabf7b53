/*
 * Drives a Baidu map inside a home card. initMap binds the map view, turns gestures off and
 * forwards taps. startLocationUpdates builds a single LocationTracker on first use, and its fixes
 * are moved to the UI thread and passed through updateLocation to the listener and then to the
 * subclass hook. A subclass hands the station it found to drawNearestStation, which checks the
 * configured radius, stores the station through StationBusiness and then places its marker.
 * initMap must run first, because it sets the activity and the map that the later calls use.
 */
package com.cynovia.common.ui.home.cards;

import android.app.Activity;
import android.location.Location;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.util.StationUtil;
import com.cynovia.common.util.location.LocationTracker;
import com.cynovia.common.util.location.LocationUtil;

/**
 * General controller for Baidu map functionality.
 */
public abstract class CardMapController {

    /**
     * Receiver of this controller's results, alerts and taps; every call to it here is skipped
     * while it is null.
     */
    public interface MapCallbacks {
        public void onLocationChanged(Location loc);

        public void onStationFound(Station station);

        public void onDistanceText(String distanceText);

        public void onDurationText(String durationText);

        public void showAlert(String title);

        /**
         * Asked by initMap; a true answer starts location updates straight away.
         */
        boolean hasStationsSelected();

        void onMapTapped();

        void onCardRefresh();
    }

    private MapCallbacks listener;

    private MapView mapView;
    protected LocationTracker locationTracker;
    private LocationUtil.LocationCallback locationListener;
    private BaiduMap baiduMap;

    protected Activity activity;

    public void setListener(MapCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Sets activity and baiduMap. startLocationUpdates, addStationMarker and takeSnapshot
     * dereference baiduMap, so they need this to have run.
     */
    public void initMap(Activity activity, View root) {

        this.activity = activity;

        mapView = (MapView) root.findViewById(AppResourceIds.baidu_card_map);

        // Hide the third child view of the map
        mapView.getChildAt(2).setVisibility(View.GONE);

        baiduMap = mapView.getMap();
        // The card map is a fixed preview; a tap reaches the listener through the click listener
        // below instead of moving the map.
        baiduMap.getUiSettings().setAllGesturesEnabled(false);

        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                if (listener != null) {
                    listener.onMapTapped();
                }
            }
        });


        if (listener != null && listener.hasStationsSelected()) {
            startLocationUpdates();
        }

    }

    /**
     * Start listening for location updates.
     */
    public void startLocationUpdates() {
        // The tracker and its callback are built once; later calls only ask the existing tracker
        // for another fix.
        if (locationTracker == null) {
            locationListener = new LocationUtil.LocationCallback() {
                @Override
                public void onLocationChanged(final Location loc) {
                    if (activity != null) {

                        // The map and listener work is posted to the UI thread, so the map and
                        // views are touched only there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null fix means no location was obtained, and the user is shown
                                // the no-location-services alert.
                                if (loc == null) {
                                    if (listener != null) {
                                        listener.showAlert(T.dashboardCards.alertCardStationLocatorNoLocationServices);
                                    }
                                } else {
                                    updateLocation(loc);

                                    // Move the map to the position of the device
                                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 13));

                                    // Accuracy 10 and direction 200 are fixed; only the
                                    // coordinates come from the fix.
                                    MyLocationData locData = new MyLocationData.Builder()
                                            .accuracy(10)
                                            .direction(200).latitude(loc.getLatitude())
                                            .longitude(loc.getLongitude()).build();

                                    if(baiduMap.isMyLocationEnabled()&&locData!=null){
                                        baiduMap.setMyLocationData(locData);
                                    }

                                }
                            }
                        });
                    }
                }
            };
            locationTracker = new LocationTracker(null, activity, locationListener);
            // Tracking is switched on before the first requestLocation below.
            locationTracker.setTrackingEnabled(true);
        }

        // Runs on every call, so each refresh asks for a new fix even when the tracker already
        // exists.
        locationTracker.requestLocation();
    }

    /**
     * Notify the fragment that the location has been changed.
     *
     * @param loc the current location
     */
    protected abstract void onLocationChanged(Location loc);

    protected abstract boolean isStationLocatorMode();

    protected void notifyCardClicked() {
        if (listener != null) {
            listener.onCardRefresh();
        }
    }



    protected void showNoStations() {
        // activity is null until initMap runs, so nothing is shown before the map is set up.
        if (activity != null) {

            Log.d("Nico", "Failure");
            if (listener != null) {
                listener.showAlert(T.dashboardCards.textCardStationLocatorNoStations);
            }
        }
    }


    /**
     * A station is drawn only when it lies within the search radius. The radius is multiplied by
     * 1000 before the comparison, so a radius of 10 accepts getDistanceValue up to 10000. When the
     * config lacks the section of the current mode, the radius defaults to 10.
     */
    protected void drawNearestStation(final Station station, final Location location) {

        Integer searchRadius = 0;

        if(isStationLocatorMode() ? ConfigManager.getLocalConfig().getStationLocator() != null :
                ConfigManager.getLocalConfig().getWhereToBuy() != null) {
            if (isStationLocatorMode()) {
                searchRadius = ConfigManager.getLocalConfig().getStationLocator().getSearchRadius();
            } else {
                searchRadius = ConfigManager.getLocalConfig().getWhereToBuy().getSearchRadius();
            }
        } else {
            searchRadius = 10;
        }

        // A null station, or one beyond the limit, falls to the else branch, which alerts with a
        // null title.
        if (station != null && station.getDistanceValue() <= searchRadius * 1000) {

            if (listener != null) {
                listener.onStationFound(station);
            }

            // The host activity must be an MGActivity for this cast. The marker is added only
            // after the closest station is stored; a failure is printed and nothing is drawn.
            StationBusiness.updateClosestStation(location, station, new MGBusinessDatabaseListener<Void>((MGActivity) activity) {

                    @Override
                    public void onDatabaseSuccess(Void results) {
                        drawRoute(results);
                    }

                    public void drawRoute(Void results) {
                        // addStationMarker uses this position only to decide whether to push the
                        // distance and duration texts.
                        addStationMarker(new LatLng(location.getLatitude(), location.getLongitude()), station);
                    }

                    @Override
                    public void onFailure(MGFailure mgFailure) {
                        mgFailure.print("failure in drawing route");
                    }

                    @Override
                    public void onFinish() {

                    }
                }
            );
        } else {
            if (listener != null) {
                listener.showAlert(null);
            }
        }
    }

    /**
     * Update current location in the map.
     *
     * @param loc the new current location
     */
    public void updateLocation(Location loc) {

        if (loc != null) {
            LocationUtil.log("BaiduMap.updateLocation " + loc);

            // The listener is told first and the subclass hook second, so a subclass reacts after
            // the card has seen the location.
            if( listener != null) {
                listener.onLocationChanged(loc);
            }

            // Give implementing classes a chance to react to a location change
            onLocationChanged(loc);
        }
    }


    public void addStationMarker(LatLng currPos, Station station) {

        // The distance and duration texts are sent only when a current position is known; the
        // marker is drawn either way.
        if (currPos != null && listener != null) {
            listener.onDistanceText(station.getDistance());
            listener.onDurationText(station.getDuration());
        }

        LatLng mapPos = new LatLng(station.getLatitude(), station.getLongitude());

        // Station-locator mode uses LOCATOR_SECONDARY; the other mode uses LOCATOR_MAIN.
        int iconResource = StationUtil.StationIconMapper.getIconResource(station, true, isStationLocatorMode() ?
                StationUtil.StationIconMapper.LOCATOR_SECONDARY :
                StationUtil.StationIconMapper.LOCATOR_MAIN);

        // The marker is added on top of any overlays already on the map; this class never clears
        // them.
        baiduMap.addOverlay(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(iconResource)).position(mapPos));

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mapPos, 13));

    }

    /**
     * Looks the view up again from root, so it works without initMap; MapCardHelper calls it when
     * the Google map is shown instead.
     */
    public void hideMap(View root) {

        mapView = (MapView) root.findViewById(AppResourceIds.baidu_card_map);
        mapView.setVisibility(View.GONE);

    }

    /**
     * Needs the baiduMap that initMap sets.
     */
    public void takeSnapshot(BaiduMap.SnapshotReadyCallback callback) {
        baiduMap.snapshot(callback);
    }


}
