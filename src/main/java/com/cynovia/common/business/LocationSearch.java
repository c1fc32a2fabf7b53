/*
 * Looks up place predictions for a typed query and resolves a chosen prediction to coordinates and
 * an address. Baidu web services are used when DeviceInfo.isInChina() is true, and Google
 * autocomplete and geocoding are used otherwise. Both methods start one web service and hand its
 * UI-thread success result to the caller's listener through
 * MGListenerUtil.callOnServerSuccessIfActive. A Prediction delivered by searchPlaces is the input
 * resolveLocation takes.
 */
package com.cynovia.common.business;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.cynovia.common.service.baidu.geolocation.BaiduGeoLocation;
import com.cynovia.common.service.baidu.geolocation.BaiduGeolocationWebService;
import com.cynovia.common.service.baidu.geolocation.GeoLocation;
import com.cynovia.common.service.baidu.geolocation.GeolocationParam;
import com.cynovia.common.service.baidu.prediction.BaiduPredictionWebService;
import com.cynovia.common.service.baidu.prediction.BaiduPredictionWrapper;
import com.cynovia.common.service.google.autocomplete.AutocompleteWebService;
import com.cynovia.common.service.google.autocomplete.Prediction;
import com.cynovia.common.service.google.autocomplete.PredictionWrapper;
import com.cynovia.common.service.google.geocode.GeocodeWebService;
import com.cynovia.common.service.google.geocode.Result;
import com.cynovia.common.service.google.geocode.ResultWrapper;
import com.cynovia.common.util.DeviceInfo;

import java.util.List;

public class LocationSearch {

    /**
     * The query goes to one backend only. The China check runs on every call, so the backend can
     * differ between calls. The caller's listener is passed to the service listener's constructor,
     * and the prediction list arrives in onSuccessUi.
     */
    public static void searchPlaces(String query, final MGBusinessBackendListenerI<List<Prediction>> listener) {
        if (DeviceInfo.isInChina())
            new BaiduPredictionWebService().execute(query, new MGServiceSyncListener<BaiduPredictionWrapper>(listener) {
                @Override
                public void onSuccessUi(BaiduPredictionWrapper object) {
                    handleBaiduPredictions(object);
                }

                public void handleBaiduPredictions(BaiduPredictionWrapper object) {
                    // The Baidu wrapper's result is handed on as the caller's List<Prediction> as
                    // is, so both branches deliver the same type.
                    MGListenerUtil.callOnServerSuccessIfActive(listener, object.getResult());
                }
            });
        else
            new AutocompleteWebService().execute(query, new MGServiceSyncListener<PredictionWrapper>(listener) {
                @Override
                public void onSuccessUi(PredictionWrapper object) {
                    handleGooglePredictions(object);
                }

                public void handleGooglePredictions(PredictionWrapper object) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, object.getPredictions());
                }
            });
    }

    /**
     * The China branch sends both the place and the city of the prediction, while the other branch
     * geocodes the place text alone.
     */
    public static void resolveLocation(final Prediction prediction, final MGBusinessBackendListenerI<GeoLocation> listener) {
        if (DeviceInfo.isInChina())
            new BaiduGeolocationWebService().execute(
                    new GeolocationParam(prediction.getPredictionPlace(), prediction.getPredictionCity()),
                    new MGServiceSyncListener<BaiduGeoLocation>() {
                        @Override
                        public void onSuccessUi(BaiduGeoLocation object) {
                            handleBaiduLocation(object);
                        }

                        public void handleBaiduLocation(BaiduGeoLocation object) {
                            // A missing result ends here, so the caller's listener gets no success
                            // for this lookup.
                            if (object.getResult() == null) {
                                return;
                            }
                            GeoLocation geolocation = new GeoLocation();
                            // LatLng takes latitude first and then longitude, in the same order as
                            // the two getters.
                            geolocation.setLocation(new LatLng(
                                    object.getResult().getLocation().getLatitud(),
                                    object.getResult().getLocation().getLongitud()
                            ));
                            // The address is rebuilt from the prediction, not taken from the
                            // response: place "Main St" and city "Shanghai" give "Main St,
                            // Shanghai".
                            geolocation.setAddress(prediction.getPredictionPlace() + ", " + prediction.getPredictionCity());
                            MGListenerUtil.callOnServerSuccessIfActive(listener, geolocation);
                        }
                    });
        else
            new GeocodeWebService().execute(prediction.getPredictionPlace(), new MGServiceSyncListener<ResultWrapper>(listener) {
                @Override
                public void onSuccessUi(ResultWrapper object) {
                    handleGeocodeResult(object);
                }

                public void handleGeocodeResult(ResultWrapper object) {
                    // Only the first result is used. An empty list resolves to nothing, so the
                    // listener gets no success.
                    if (object.getResults().isEmpty()) {
                        return;
                    }
                    Result firstResult = object.getResults().get(0);
                    GeoLocation geolocation = new GeoLocation();
                    geolocation.setLocation(new LatLng(
                            firstResult.getGeometry().getLocation().getLatitude(),
                            firstResult.getGeometry().getLocation().getLongitude()
                    ));
                    // Unlike the Baidu branch, the address here is the geocoder's formatted
                    // address rather than the prediction text.
                    geolocation.setAddress(firstResult.getFormattedAddress());
                    MGListenerUtil.callOnServerSuccessIfActive(listener, geolocation);
                }
            });
    }
}
