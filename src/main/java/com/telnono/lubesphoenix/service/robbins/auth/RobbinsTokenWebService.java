/*
 * Trades an authorization code for tokens. It POSTs a form-urlencoded body to the "/token" path on
 * the ApigeeWebService base URL. The tokens come back as a RobbinsAuthorization.
 */
package com.telnono.lubesphoenix.service.robbins.auth;

import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.apigee.ApigeeWebService;

/**
 * @Description Web service to authorize to the robbins site
 */
@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@Method(HttpMethod.POST)
public class RobbinsTokenWebService extends RobbinsAuthWebService<RobbinsAuthorization,RobbinsAuthorization> {
    @Override
    public String url(RobbinsAuthorization inputData) {
        return ApigeeWebService.getCloudMinderBaseUrl() +"/token";
    }

    @Override
    public String body(RobbinsAuthorization inputData) {
        String postdata = "";
        postdata+="client_id="+inputData.getClientId();
        // The code field comes from the param's authorization code, and
        // grant_type=authorization_code tells the endpoint which exchange this is.
        postdata+="&code="+inputData.getAuthorizationCode();
        postdata+="&grant_type=authorization_code";
        // The redirect_uri is a fixed value, the same on every call, and is not taken from the
        // param.
        postdata+="&redirect_uri="+ "http-com-example-oauthpoc://callback";
        postdata+="&client_secret="+inputData.getClientSecret();
        return postdata;
    }
}
