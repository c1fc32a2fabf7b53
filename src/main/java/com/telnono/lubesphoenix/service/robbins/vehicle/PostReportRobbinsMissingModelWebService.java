/*
 * Posts a missing-model log entry to "MissingVehiclesLogs" and expects no response body. The body
 * is the whole parameter object serialized to JSON by the shared Gson instance.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsReportMissingModelParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Service in charge of sending missing models logs.
 */
@Method(HttpMethod.POST)
public class PostReportRobbinsMissingModelWebService extends RobbinsWebServiceV3<RobbinsReportMissingModelParam,Void>{

    @Override
    public String url(RobbinsReportMissingModelParam data) {
        return super.url(data) + "MissingVehiclesLogs";
    }

    @Override
    public Map<String, String> headers(RobbinsReportMissingModelParam data) {
        Map<String, String> headers = super.headers(data);
        return headers;
    }

    @Override
    public String body(RobbinsReportMissingModelParam data) {
        // The entire parameter object is serialized, so every field Gson includes from
        // RobbinsReportMissingModelParam becomes part of the JSON sent.
        return GsonFactory.getGson().toJson(data);
    }

}
