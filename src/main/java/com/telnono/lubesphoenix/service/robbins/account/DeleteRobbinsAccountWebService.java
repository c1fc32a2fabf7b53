/*
 * Sends a DELETE to the inherited base URL with "Accounts" appended, naming the account to remove
 * in the AccountId header and the caller's token in the Authorization header. The response type is
 * Void.
 */
package com.telnono.lubesphoenix.service.robbins.account;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsAuthorizationAccountParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * The type Delete robbins account web service.
 */
@Method(HttpMethod.DELETE)
public class DeleteRobbinsAccountWebService extends RobbinsWebServiceV3<RobbinsAuthorizationAccountParam,Void> {

    @Override
    public String url(RobbinsAuthorizationAccountParam data) {
        return super.url(data)+"Accounts";
    }

    @Override
    public Map<String, String> headers(RobbinsAuthorizationAccountParam data) {
        // The parent's headers are kept and these two are added on top, so any base headers still
        // go out.
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization",data.getAuthorization());
        headers.put("AccountId",data.getAccountId());
        return headers;
    }
}
