package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * @Description Web service to get the user posts
 */
public class UserPostWebService<T extends  RobbinsBaseAuthorizationParam,L> extends RobbinsWebServiceV3<T,L> {

    /**
     * Shared by the get and post subclasses: both use "UserPosts" and the Authorization header,
     * while only method, body and response type differ.
     */
    @Override
    public String url(T inputData) {
        return super.url(inputData)+"UserPosts";
    }

    @Override
    public Map<String, String> headers(T inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization",inputData.getAuthorization());
      return headers;

    }


}
