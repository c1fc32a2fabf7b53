/*
 * Issues an HTTP DELETE on the stations path with the guid appended, and names the location to
 * remove through the LocationId and LocationType headers. It expects no response body.
 */
package com.cynovia.common.service.robbins.stations;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

/**
 * DeleteStationWebService
 */
@Method(HttpMethod.DELETE)
public class DeleteStationWebService extends RobbinsStationsWebService<DeleteStationsParams, Void> {

    public DeleteStationWebService() {

    }


    @Override
    public String url(DeleteStationsParams data) {
        return  super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public Map<String, String> headers(DeleteStationsParams data) {
        Map<String ,String> headers = super.headers(data);
        // Both values come from DeleteStationsParams, whose location type is fixed when the params
        // are built.
        headers.put("LocationId",data.getStationId());
        headers.put("LocationType",data.getStationType());
        return headers;
    }
}
