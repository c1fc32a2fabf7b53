/*
 * Builds a GET request to the Baidu route endpoint from the same DistanceMatrixParam the Google
 * distance service takes, so distances can be asked inside China. Only the origins and
 * destinations are read from the param, each flattened into one "|"-joined text. The answer is
 * mapped onto BaiduDirection.
 */
package com.cynovia.common.service.baidu.directions;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixParam;

import java.util.Map;

/**
 * Asks the driving distances and times from the origins to the destinations in China (Baidu route
 * matrix).
 */
@Method(HttpMethod.GET)
public class BaiduDirectionsWebService extends MGWebService<DistanceMatrixParam, BaiduDirection, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(DistanceMatrixParam data) {
        return "https://api.map.baidu.example/direction/v1";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(DistanceMatrixParam data) {
        Map<String, String> params = super.params(data);
        params.put("origins", DistanceMatrixParam.join(data.getOrigins()));
        params.put("destinations", DistanceMatrixParam.join(data.getDestinations()));
        // Driving routes and JSON output are fixed, whatever the param holds.
        params.put("mode", "driving");
        params.put("output", "json");
        return params;
    }
}
