package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Base for tag calls. It appends "UserTags" and sends the caller's authorization, leaving
 * subclasses to set only method and body.
 */
public class TagWebService<T extends RobbinsBaseAuthorizationParam, L> extends RobbinsWebServiceV3<T, L> {

    @Override
    public String url(T inputData) {
        return super.url(inputData)+"UserTags";
    }


    @Override
    public Map<String, String> headers(T inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization",inputData.getAuthorization());
        return headers;

    }
}
