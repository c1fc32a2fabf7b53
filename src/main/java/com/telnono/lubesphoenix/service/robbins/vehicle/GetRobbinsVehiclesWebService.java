/*
 * Fetches the account's vehicles with a GET request and parses the response into
 * RobbinsVehiclesWrapper. The query and headers ask the server to leave out deleted vehicles and
 * to include their reminders. Both overrides add entries to the maps returned by the base class,
 * so base entries stay unless a key here replaces one.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.lubesphoenix.service.robbins.wrapper.RobbinsVehiclesWrapper;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Cancelable;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

@Method(HttpMethod.GET)
@Cancelable
public class GetRobbinsVehiclesWebService extends RobbinsWebServiceV3<RobbinsBaseAuthorizationParam, RobbinsVehiclesWrapper> {

    @Override
    public String url(RobbinsBaseAuthorizationParam data) {
        return super.url(data) + "Vehicles";
    }

    @Override
    public Map<String, String> params(RobbinsBaseAuthorizationParam data) {
        Map<String, String> params = super.params(data);
        // These are OData-style query options. $expand pulls each vehicle's Reminders inline, and
        // the two concatenated literals form the filter "Deleted eq false".
        params.put("$expand", "Reminders");
        params.put("$filter","Deleted " + "eq false");
        return params;
    }

    @Override
    public Map<String, String> headers(RobbinsBaseAuthorizationParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization",  data.getAuthorization() );
        headers.put("IncludeActiveReminders", "true");
        headers.put("IncludeLiveReminders", "true");
        return headers;
    }
}
