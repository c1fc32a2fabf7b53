/*
 * Creates a vehicle by POSTing it as JSON to "Vehicles" with the caller's Authorization header,
 * and parses the response as a RobbinsVehicle.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsVehicleAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

@Method(HttpMethod.POST)
public class PostRobbinsVehicleWebService extends RobbinsWebServiceV3<RobbinsVehicleAuthParam, RobbinsVehicle> {

    @Override
    public String url(RobbinsVehicleAuthParam data) {
        return super.url(data) + "Vehicles";
    }

    @Override
    public Map<String, String> headers(RobbinsVehicleAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        return headers;
    }

    @Override
    public String body(RobbinsVehicleAuthParam data) {
        // Only the vehicle is serialized, not the wrapping parameter, so the authorization value
        // travels in the header alone.
        return GsonFactory.getGson().toJson(data.getVehicle());
    }

}
