/*
 * Sends an authorized DELETE request for one vehicle, with no response body. The path is the
 * inherited base URL, then the literal "Vehicles", then whatever getGuidIfNeeded returns for the
 * vehicle's Robbins id.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsVehicleAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

@Method(HttpMethod.DELETE)
public class DeleteRobbinsVehicleWebService extends RobbinsWebServiceV3<RobbinsVehicleAuthParam, Void> {

    @Override
    public String url(RobbinsVehicleAuthParam data) {
        // getVehicle() must not return null, because the URL is built from it.
        return super.url(data) + "Vehicles" + this.getGuidIfNeeded(data.getVehicle().getRobbinsId());
    }

    @Override
    public Map<String, String> headers(RobbinsVehicleAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        return headers;
    }
}
