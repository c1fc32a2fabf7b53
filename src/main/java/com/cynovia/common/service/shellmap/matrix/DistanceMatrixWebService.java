/*
 * Builds a GET request to the Google distance matrix from a DistanceMatrixParam. It sends the
 * "|"-joined origins and destinations, driving mode, the param's language and, when set, its unit
 * system. The answer is mapped onto DistanceMatrixWrapper.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

/**
 * Asks the driving distances and times from the origins to the destinations.
 */
@Method(HttpMethod.GET)
public class DistanceMatrixWebService extends MGWebService<DistanceMatrixParam, DistanceMatrixWrapper, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(DistanceMatrixParam data) {
        return "https://maps.example/maps/api/distancematrix/json";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(DistanceMatrixParam data) {
        Map<String, String> params = super.params(data);
        params.put("origins", DistanceMatrixParam.join(data.getOrigins()));
        params.put("destinations", DistanceMatrixParam.join(data.getDestinations()));
        params.put("mode", "driving");
        params.put("language", data.getLanguage());
        // Units are optional; when none are set, the parameter is left out.
        if (data.getUnits() != null) {
            // For example, IMPERIAL sends "imperial".
            params.put("units", data.getUnits().getValue());
        }
        return params;
    }
}
