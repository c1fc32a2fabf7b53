/*
 * Issues an HTTP POST to the stations path with no guid appended, sending the Gson JSON of the
 * params as the body and the anonymous user id as the GeneralUserId header. The reply is parsed as
 * a Station.
 */
package com.cynovia.common.service.robbins.stations;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.stationlocator.Station;

import java.util.Map;

@Method(HttpMethod.POST)
public class CreateStationsWebService extends RobbinsStationsWebService<CreateStationsParams, Station>{

    @Override
    public String url(CreateStationsParams data) {
        // Returns the base Locations URL unchanged, because a create call targets the collection
        // rather than one item.
        return super.url(data);
    }

    @Override
    public Map<String, String> headers(CreateStationsParams data) {
        Map<String, String> headers = super.headers(data);
        headers.put("GeneralUserId", data.getAnonymousUserId());
        return headers;
    }

    @Override
    public String body(CreateStationsParams data) {
        return GsonFactory.getGson().toJson(data);
    }
}
