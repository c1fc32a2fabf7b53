/*
 * Updates an account with a PUT to the base URL plus "Accounts". The target is named by the
 * AccountId header. The full account object, serialized to JSON, is the body, and the updated
 * account is read back as a RobbinsAccount.
 */
package com.telnono.lubesphoenix.service.robbins.account;

import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAccountAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * @Description Web service to edit the robbins account
 */
@Method(HttpMethod.PUT)
public class PutRobbinsAccountWebService extends RobbinsWebServiceV3<RobbinsAccountAuthParam, RobbinsAccount> {
    @Override
    public String url(RobbinsAccountAuthParam inputData) {
        return super.url(inputData) + "Accounts";
    }

    @Override
    public Map<String, String> headers(RobbinsAccountAuthParam inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization", inputData.getAuthorization());
        // The id comes from the same account object that body() serializes, so the header and the
        // body describe one account. A null account in the param fails here.
        headers.put("AccountId", inputData.getAccount().getAccountId());
        return headers;
    }

    @Override
    public String body(RobbinsAccountAuthParam inputData) {
        // The shared Gson from GsonFactory decides the JSON field names and which fields are
        // written.
        String account = GsonFactory.getGson().toJson(inputData.getAccount());
        return account;
    }
}
