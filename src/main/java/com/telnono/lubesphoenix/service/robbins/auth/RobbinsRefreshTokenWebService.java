/*
 * Exchanges a refresh token for new tokens. It POSTs a form-urlencoded body to the "/token" path
 * on the base URL from ApigeeWebService. The reply is read back into a RobbinsAuthorization.
 */
package com.telnono.lubesphoenix.service.robbins.auth;

import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.apigee.ApigeeWebService;

/**
 * @Description Web service to refresh the authorization token for the robbins site
 */
@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@Method(HttpMethod.POST)
public class RobbinsRefreshTokenWebService extends RobbinsAuthWebService<RobbinsAuthorization,RobbinsAuthorization> {
    @Override
    public String url(RobbinsAuthorization inputData) {
        // This is the same endpoint the first-login token call uses. Only the grant_type and
        // fields in the body tell the two requests apart.
        return ApigeeWebService.getCloudMinderBaseUrl() +"/token";
    }

    @Override
    public String body(RobbinsAuthorization inputData) {
        // The body is built as key=value pairs joined by "&" with grant_type=refresh_token. Values
        // are appended as they stand, so a null field ends up as the text "null".
        String postdata = "";
        postdata+="client_id="+inputData.getClientId();
        postdata+="&refresh_token="+inputData.getRefreshToken();
        postdata+="&grant_type=refresh_token";
        postdata+="&client_secret="+inputData.getClientSecret();
        return postdata;
    }
}
