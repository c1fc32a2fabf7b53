/*
 * Builds a GET request to Google geocoding, sending the place text as "address" and, when a market
 * is set, that market's language code. The answer is mapped onto ResultWrapper.
 */
package com.cynovia.common.service.google.geocode;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.ConfigManager;

import java.util.Map;

/**
 * Finds the position of a place text (Google geocoding). The param is the place text.
 */
@Method(HttpMethod.GET)
public class GeocodeWebService extends MGWebService<String, ResultWrapper, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(String address) {
        return "https://maps.example/maps/api/geocode/json";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(String address) {
        Map<String, String> params = super.params(address);
        params.put("address", address);
        // With no current market in ConfigManager, the language parameter is left out.
        if (ConfigManager.market != null) {
            params.put("language", ConfigManager.market.getLanguageCode());
        }
        return params;
    }
}
