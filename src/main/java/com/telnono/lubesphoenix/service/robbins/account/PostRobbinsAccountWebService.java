/*
 * Creates an account with a POST to the base URL plus "Accounts". It sends the same Authorization
 * and GeneralUserId headers as the get call. The body is an empty JSON object, and the created
 * account comes back as a RobbinsAccount.
 */
package com.telnono.lubesphoenix.service.robbins.account;

import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAnonUserAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * @Description Web service to post the robbins account
 */
@Method(HttpMethod.POST)
public class PostRobbinsAccountWebService extends RobbinsWebServiceV3<RobbinsAnonUserAuthParam, RobbinsAccount> {
    @Override
    public String url(RobbinsAnonUserAuthParam inputData) {
        return super.url(inputData) + "Accounts";
    }

    @Override
    public Map<String, String> headers(RobbinsAnonUserAuthParam inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization", inputData.getAuthorization());
        headers.put("GeneralUserId", inputData.getAnonymousUserId());
        return headers;
    }

    @Override
    public String body(RobbinsAnonUserAuthParam anonymousAuthorizationParam) {
        // The body is always the empty JSON object "{}". The server learns which user this is from
        // the headers alone.
        return "{}";
    }
}
