/*
 * Google Maps version of the card map, built as a MapFragment. onCreateView lets the fragment
 * create its map view, then configures the map: controls and gestures off, old overlays cleared,
 * camera on the last known location, taps forwarded. Fixes from a LocationTracker built on first
 * use pass through updateLocation to the callbacks and then to the subclass hook. A subclass
 * passes the nearest station to drawNearestStation, which checks the configured radius, stores the
 * station through StationBusiness and then redraws the map with its route and marker.
 */
package com.cynovia.common.ui.home.cards;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.service.google.directions.PolygonPointsParser;
import com.cynovia.common.util.PolylineBuilder;
import com.cynovia.common.util.StationUtil;
import com.cynovia.common.util.location.LocationTracker;
import com.cynovia.common.util.location.LocationUtil;

public abstract class GoogleMapCard extends MapFragment {

    /**
     * Receiver set by the hosting card; every call to it here is skipped while it is null.
     */
    public interface GoogleMapCallbacks {
        public void onLocationChanged(Location loc);

        public void onStationFound(Station station);

        public void onDistanceText(String distanceText);

        public void onDurationText(String durationText);

        public void showAlert(String title);

        boolean hasStationsSelected();

        void onMapTapped();

        /**
         * Fired from onMapStart.
         */
        void onRefresh();
    }

    private GoogleMapCallbacks callbacks;
    private LocationTracker locationTracker;
    private LocationUtil.LocationCallback locationListener;
    private GoogleMap googleMap;

    public void setCallbacks(GoogleMapCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call creates the map view; setupMap runs after it so that getMap has a view to
        // work with.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupMap();
        return rootView;
    }

    protected void setupMap() {

        // getMap can return null; all map configuration below is then skipped, although location
        // updates may still start.
        googleMap = getMap();

        if(googleMap != null) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setTiltGesturesEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.setMyLocationEnabled(false);
            // Removes markers and lines left from an earlier use of this map before the camera
            // moves.
            googleMap.clear();

            moveToCurrentLocation();

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (callbacks != null) {
                        callbacks.onMapTapped();
                    }
                }
            });
        }


        // Runs even when googleMap is null; fixes then still reach the callbacks, and
        // addStationMarker draws nothing.
        if (callbacks != null && callbacks.hasStationsSelected()) {
            startLocationUpdates();
        }

    }

    /**
     * Uses the last stored fix without waiting for a new one; with no stored fix the camera stays
     * where it is. Call it only when googleMap is non-null.
     */
    public void moveToCurrentLocation() {

        Location loc = LocationUtil.getLastLocation();
        if (loc != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 12));
        }
    }

    /**
     * Start listening for location updates.
     */
    public void startLocationUpdates() {

        // One tracker per fragment; later calls only request another fix.
        if (locationTracker == null) {
            locationListener = new LocationUtil.LocationCallback() {
                @Override
                public void onLocationChanged(final Location loc) {

                    // The activity is read when each fix arrives, so fixes that arrive after the
                    // fragment is detached are dropped.
                    Activity activity = getActivity();
                    if (activity != null) {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null fix shows the no-location-services alert instead of
                                // updating the map.
                                if (loc == null) {
                                    if (callbacks != null) {
                                        callbacks.showAlert(T.dashboardCards.alertCardStationLocatorNoLocationServices);
                                    }
                                } else {
                                    updateLocation(loc);
                                }
                            }
                        });
                    }
                }
            };
            locationTracker = new LocationTracker(null, getActivity(), locationListener);
        }

        // Runs on every call, so each MapCardHelper.refreshMap gets a new fix.
        locationTracker.requestLocation();
    }

    /**
     * Notify the fragment that the location has been changed.
     *
     * @param loc the current location
     */
    protected abstract void onLocationChanged(Location loc);

    protected abstract boolean isStationLocatorMode();


    /**
     * Tells the callbacks to refresh, then runs the fragment's own start handling.
     */
    protected void onMapStart() {

        if (callbacks != null) {
            callbacks.onRefresh();
        }
        super.onStart();

    }

    protected void notifyNoStations() {
        if (getActivity() != null && callbacks != null) {
            if (callbacks != null) {
                callbacks.showAlert(T.dashboardCards.textCardStationLocatorNoStations);
            }
        }
    }

    /**
     * The radius comes from the section for the current mode and is multiplied by 1000 before
     * being compared with getDistanceValue. A radius of 5 gives a limit of 5000, so a station at
     * 4800 is drawn and one at 5200 gets showAlert(null). If the section is missing, the radius is
     * 10 and the limit is 10000.
     */
    protected void drawNearestStation(final Station station, final Location location) {

        Log.d("Tomas-STATION", "SERVER SUCCESS!");

        Integer searchRadius = 0;

        // A missing local config stops here with a NullPointerException that names it, instead of
        // failing inside the chained calls below.
        if (ConfigManager.getLocalConfig() == null) {
            throw new NullPointerException("localConfig = null");
        }

        if (isStationLocatorMode() ? ConfigManager.getLocalConfig().getStationLocator() != null :
                ConfigManager.getLocalConfig().getWhereToBuy() != null) {
            if (isStationLocatorMode()) {
                searchRadius = ConfigManager.getLocalConfig().getStationLocator().getSearchRadius();
            } else {
                searchRadius = ConfigManager.getLocalConfig().getWhereToBuy().getSearchRadius();
            }
        } else {
            searchRadius = 10;
        }

        if (station != null && station.getDistanceValue() <= searchRadius * 1000) {

            if (callbacks != null) {
                callbacks.onStationFound(station);
            }

            // The host activity must be an MGActivity. The route and marker are drawn only after
            // the closest station is stored; a failure is printed and the map is left as it was.
            StationBusiness.updateClosestStation(location, station, new MGBusinessDatabaseListener<Void>((MGActivity) getActivity()) {

                @Override
                public void onDatabaseSuccess(Void results) {
                    drawRoute(results);
                }

                public void drawRoute(Void results) {
                    // addStationMarker uses the current position only to decide whether to send
                    // the distance and duration texts.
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
            // A null or out-of-range station gets an alert with a null title.
            if (callbacks != null) {
                callbacks.showAlert(null);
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
            LocationUtil.log("GoogleMapFragment.updateLocation " + loc);
            // The callbacks are told first and the subclass hook second.
            if (callbacks != null) {
                callbacks.onLocationChanged(loc);
            }

            // Give implementing classes a chance to react to a location change
            onLocationChanged(loc);
        }
    }

    public void addStationMarker(LatLng currPos, Station station) {

        // With no map nothing happens, not even the distance and duration callbacks.
        if (googleMap != null) {

            // Each call replaces the previous route and marker, so only one station is shown at a
            // time.
            googleMap.clear();

            googleMap.addPolyline(
                    PolylineBuilder.buildPolyline(
                            -1877709057,
                            10,
                            PolygonPointsParser.decodePoly(station.getRoute().getPoints())
                    )
            );

            if (currPos != null && callbacks != null) {
                callbacks.onDistanceText(station.getDistance());
                callbacks.onDurationText(station.getDuration());
            }

            LatLng mapPos = new LatLng(station.getLatitude(), station.getLongitude());


            // Station-locator mode uses LOCATOR_SECONDARY; the other mode uses LOCATOR_MAIN.
            int iconResource = StationUtil.StationIconMapper.getIconResource(station, true, isStationLocatorMode() ?
                    StationUtil.StationIconMapper.LOCATOR_SECONDARY :
                    StationUtil.StationIconMapper.LOCATOR_MAIN);

            googleMap.addMarker(
                    new MarkerOptions()
                            .position(mapPos)
                            .icon(BitmapDescriptorFactory.fromResource(iconResource)));


            // Bearing 0 puts north at the top, and zoom 13 matches the zoom the Baidu controller
            // uses.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(mapPos)
                    .zoom(13)
                    .bearing(0)
                    .build();

            // The camera moves over 2000 ms with no completion callback.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
        }

    }


}
