/*
 * Builds a GET request to the Baidu geocoder from a GeolocationParam, sending its address and city
 * and asking for JSON; the answer is mapped onto BaiduGeoLocation.
 */
package com.cynovia.common.service.baidu.geolocation;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

/**
 * Finds the position of a place in China (Baidu geocoder).
 */
@Method(HttpMethod.GET)
public class BaiduGeolocationWebService extends MGWebService<GeolocationParam, BaiduGeoLocation, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(GeolocationParam data) {
        return "https://api.map.baidu.example/geocoder/v2/";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(GeolocationParam data) {
        Map<String, String> params = super.params(data);
        // The param must not be null, since getAddress is called on it directly.
        params.put("address", data.getAddress());
        params.put("city", data.getCity());
        params.put("output", "json");
        return params;
    }
}
