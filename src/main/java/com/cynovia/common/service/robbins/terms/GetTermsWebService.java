/*
 * Issues an HTTP GET on the terms path with the guid appended, and selects the record by Type,
 * Market and Version headers. The reply is read as a RobbinsFlag.
 */
package com.cynovia.common.service.robbins.terms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.robbins.RobbinsFlag;

import java.util.Map;

/**
 * GetTermsWebService
 */
@Method(HttpMethod.GET)
public class GetTermsWebService extends RobbinsTermsWebService<GetTermsParams, RobbinsFlag> {

    @Override
    public String url(GetTermsParams data) {
        return  super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public Map<String, String> headers(GetTermsParams data) {
        Map<String ,String> headers = super.headers(data);
        headers.put("Type",data.getType());
        headers.put("Market",data.getMarket());
        // The String overload resolves to String.valueOf(Object), so a null version is sent as the
        // text "null", whereas Type and Market are put in unchanged.
        headers.put("Version", String.valueOf(data.getVersion()));
        return headers;
    }
}
