/*
 * Fetches an account with a GET to the base URL plus "Accounts". The request is identified only
 * through headers: the caller's Authorization token and the anonymous user id. The reply is read
 * as a RobbinsAccount.
 */
package com.telnono.lubesphoenix.service.robbins.account;

import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAnonUserAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * @Description Web service to get the robbins account
 */
@Method(HttpMethod.GET)
public class GetRobbinsAccountWebService extends RobbinsWebServiceV3<RobbinsAnonUserAuthParam, RobbinsAccount> {
    @Override
    public String url(RobbinsAnonUserAuthParam inputData) {
        return super.url(inputData) + "Accounts";
    }

    @Override
    public Map<String, String> headers(RobbinsAnonUserAuthParam inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization", inputData.getAuthorization());
        // The anonymous user id goes out under the header name GeneralUserId, not AccountId as in
        // the delete and put calls.
        headers.put("GeneralUserId", inputData.getAnonymousUserId());
        return headers;
    }
}
