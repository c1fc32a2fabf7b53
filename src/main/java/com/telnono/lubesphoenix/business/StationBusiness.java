/*
 * Wraps two store lookups for the UI. findStoresAround calls the around-location web service and
 * runs the stations through markFavorites in the background step. Then, on the UI step, it fills
 * each station's distance and duration from a distance matrix measured from the device's last
 * known location, and hands the list to the caller. findClosestStore calls the closest-store
 * service without cache, runs its single station through markFavorites and returns that station.
 * Start, success, failure and finish reach the caller's listener only through MGListenerUtil's
 * IfActive helpers.
 */
package com.telnono.lubesphoenix.business;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.lubesphoenix.database.dao.FilterUserTypeDao;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestAroundStoresWebService;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoreParam;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoreWebService;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoresAroundLocationParam;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.service.shellmap.StationWrapper;
import com.cynovia.common.service.shellmap.StationsWrapper;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixElement;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixRow;
import com.cynovia.common.util.location.LocationUtil;

import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Business layer for the stores around a location and the closest store
 */
public class StationBusiness {

    private static FilterUserTypeDao filterUserTypeDao = new FilterUserTypeDao();

    /**
     * Find the stores which are placed next to the given location
     */
    public static void findStoresAround(final ClosestStoresAroundLocationParam param, final LatLng location, final MGBusinessBackendListenerI<List<Station>> listener) {


        // This service listener is built without the caller's listener, so every start, success,
        // failure and finish event the caller sees is forwarded by the overrides below.
        new ClosestAroundStoresWebService().execute(param, new MGServiceAsyncListener() {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
                        // The background step runs the favourite marking and returns the same
                        // wrapper, which then arrives in onSuccessUi.
                        return prepareStations((StationsWrapper) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {
                        // Delivery to the caller waits until distances are filled, either right
                        // away or after the matrix request.
                        computeDistances((StationsWrapper) object);
                    }

                    @Override
                    public void onStart() {
                        MGListenerUtil.callOnStartIfActive(listener);
                    }

                    public void computeDistances(final StationsWrapper object) {
                        // Without a last known location no distance can be computed. Each station
                        // then gets empty distance and duration texts and a distance value of 0,
                        // and the list is delivered together with finish.
                        final Location lastLocation = LocationUtil.getLastLocation();
                        if (lastLocation == null) {
                            for (Station foundStation : object.getStationList()) {
                                foundStation.setDistance("");
                                foundStation.setDistanceValue(0L);
                                foundStation.setDuration("");
                            }
                            MGListenerUtil.callOnServerSuccessIfActive(listener, object.getStationList());
                            MGListenerUtil.callOnFinishIfActive(listener);
                        } else {
                            // Only the device's last known position is used as the origin.
                            final LatLng myPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                            // Distances from the device to all stations are requested in one call;
                            // the result comes back as rows of elements.
                            com.cynovia.common.business.StationBusiness.getDistanceMatrix(object.getStationList(),
                                    myPosition,
                                    new MGBusinessBackendListener() {
                                        @Override
                                        public void onServerSuccess(Object result) {
                                            applyDistanceMatrix((List<DistanceMatrixRow>) result);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The caller's finish is forwarded from the matrix
                                            // request's own finish callback.
                                            MGListenerUtil.callOnFinishIfActive(listener);
                                        }

                                        @Override
                                        public void onFailure(MGFailure failure) {
                                            // A failed matrix request still delivers the stations
                                            // as a success, keeping whatever distance fields they
                                            // already hold.
                                            MGListenerUtil.callOnServerSuccessIfActive(listener, object.getStationList());
                                        }

                                        public void applyDistanceMatrix(List<DistanceMatrixRow> object1) {
                                            for (Station foundStation : object.getStationList()) {
                                                // Only the first row is read, since there is a
                                                // single origin. Each station's element is taken at
                                                // that station's position in the list; for example,
                                                // the third station reads element index 2. indexOf
                                                // returns the first equal station, so this relies on
                                                // the element order following the station list
                                                // order.
                                                DistanceMatrixElement dme = object1.get(0).getElements().get(object.getStationList().indexOf(foundStation));
                                                // A missing distance gives empty text and a value of
                                                // 0, the same as when no location is known; a
                                                // missing duration gives empty text.
                                                foundStation.setDistance(dme.getDistance() == null ? "" : dme.getDistance().getText());
                                                foundStation.setDistanceValue(dme.getDistance() == null ? 0L : dme.getDistance().getValue().longValue());
                                                foundStation.setDuration(dme.getDuration() == null ? "" : dme.getDuration().getText());
                                            }
                                            // Success is sent only after every station has been
                                            // updated, so the caller sees a complete list.
                                            MGListenerUtil.callOnServerSuccessIfActive(listener, object.getStationList());
                                        }
                                    });
                        }
                    }

                    public StationsWrapper prepareStations(StationsWrapper object, Boolean isCached) throws SQLException {
                        // markFavorites receives the live station list, so any change it makes
                        // travels with the returned wrapper.
                        com.cynovia.common.business.StationBusiness.markFavorites(object.getStationList());
                        return object;
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // HTTP 404 is treated as "no stores here": the caller gets an empty list
                        // as a success. Other errors, including a failure with no HTTP status, are
                        // forwarded as failures. Both paths then send finish.
                        if (failure.getHttpStatus() != null && failure.getHttpStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
                            MGListenerUtil.callOnServerSuccessIfActive(listener, new ArrayList<Station>());
                        } else {
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                        MGListenerUtil.callOnFinishIfActive(listener);
                    }

                    // The listener's finish is sent from computeDistances once distances are
                    // handled, or from onFailure, not from here.
                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Retrieve the closest store
     */
    public static void findClosestStore(ClosestStoreParam data, final LatLng location, final MGBusinessBackendListenerI<Station> listener) {
        // Unlike findStoresAround, the caller's listener is given to the service listener and the
        // cache is bypassed.
        new ClosestStoreWebService().executeNoCache(data, new MGServiceAsyncListener(listener) {

            @Override
            public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
                return prepareStation((StationWrapper) object, isCached);
            }

            @Override
            public void onSuccessUi(Object object) {
                handleStation((StationWrapper) object);
            }

            public void handleStation(StationWrapper object) {
                List<Station> stationList = new LinkedList<>();
                stationList.add(object.getData());
                // The station itself, not a list, is delivered to the caller.
                MGListenerUtil.callOnServerSuccessIfActive(listener, object.getData());
            }

            public StationWrapper prepareStation(StationWrapper object, Boolean isCached) throws SQLException {
                // The single station is put into a one-element list only because markFavorites
                // takes a list; the wrapper is returned with that same station inside.
                List<Station> stationList = new ArrayList<>();
                stationList.add(object.getData());
                com.cynovia.common.business.StationBusiness.markFavorites(stationList);
                return object;
            }

        });
    }
}
