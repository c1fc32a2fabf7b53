/*
 * Asks the where-to-buy service for the single closest store, using the /stores/ path with
 * m=closest, the position, type, route and a units value.
 */
package com.telnono.lubesphoenix.service.wheretobuy;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.service.apigee.WTBWebService;
import com.cynovia.common.service.shellmap.StationWrapper;

import java.util.Map;

/**
 * Web service to obtain the closest store.
 */
public class ClosestStoreWebService extends WTBWebService<ClosestStoreParam, StationWrapper> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(ClosestStoreParam data) {
        return super.url(data) + "/stores/";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(ClosestStoreParam data) {
        // The base parameters come first, and these entries are added to them.
        Map<String, String> params = super.params(data);
        params.put("m", "closest");
        params.put("lat", String.valueOf(data.getLatitude()));
        params.put("lon", String.valueOf(data.getLongitude()));
        params.put("type", String.valueOf(data.getType()));
        params.put("route", String.valueOf(data.getRoute()));
        // Units come from the local config: a distance unit of 1 sends imperial, and any other
        // value sends metric.
        params.put("units", ConfigManager.getLocalConfig().getDistanceUnit() == 1 ? "imperial" : "metric");
        return params;
    }
}
