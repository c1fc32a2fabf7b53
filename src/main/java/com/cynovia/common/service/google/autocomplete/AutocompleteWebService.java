package com.cynovia.common.service.google.autocomplete;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.ConfigManager;

import java.util.Map;

/**
 * Suggests places for the text typed in the map search (Google place autocomplete). The param is
 * the search text.
 */
@Method(HttpMethod.GET)
public class AutocompleteWebService extends MGWebService<String, PredictionWrapper, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(String query) {
        return "https://maps.example/maps/api/place/autocomplete/json";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(String query) {
        Map<String, String> params = super.params(query);
        params.put("input", query);
        // Suggestions are worded in the language of the current market.
        if (ConfigManager.market != null) {
            params.put("language", ConfigManager.market.getLanguageCode());
        }
        return params;
    }
}
