/*
 * Asks the where-to-buy service for stores around a point. url adds /stores/ to the base
 * where-to-buy URL. params sends m=aroundLocation with the latitude, longitude, radius and maximum
 * number of locations taken from ClosestStoresAroundLocationParam.
 */
package com.telnono.lubesphoenix.service.wheretobuy;

import com.telnono.mgcommon.webservice.annotation.Cache;
import com.cynovia.common.service.apigee.WTBWebService;
import com.cynovia.common.service.shellmap.StationsWrapper;

import java.util.Map;

/**
 * Web service to obtain the stores around a location.
 */
@Cache(1800)
public class ClosestAroundStoresWebService extends WTBWebService<ClosestStoresAroundLocationParam, StationsWrapper> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(ClosestStoresAroundLocationParam data) {
        return super.url(data) + "/stores/";
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(ClosestStoresAroundLocationParam data) {
        // The base map comes first, so these entries are added to whatever it already holds.
        Map<String, String> params = super.params(data);
        params.put("m", "aroundLocation");
        params.put("lat", String.valueOf(data.getLatitude()));
        params.put("lon", String.valueOf(data.getLongitude()));
        // getRadius returns an Integer, so String.valueOf(Object) applies: 5 becomes "5", and a
        // null radius becomes the text "null".
        params.put("radius", String.valueOf(data.getRadius()));
        params.put("max_locations", String.valueOf(data.getLimitStation()));
        // user_type is optional; the constructor never sets it, so it is sent only after
        // setUserType gave it a non-null value.
        if (data.getUserType() != null) {
            params.put("user_type", data.getUserType());
        }
        return params;
    }
}
