package com.cynovia.common.webservice;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.common.LocationGson;

/**
 * Looks up the country the device is in from the address it calls from, e.g.
 * {"countryCode": "NL"}. It takes no param.
 */
@Method(HttpMethod.GET)
public class LocationWebService extends MGWebService<Void, LocationGson, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(Void data) {
        return "https://geoip.example/json";
    }
}
