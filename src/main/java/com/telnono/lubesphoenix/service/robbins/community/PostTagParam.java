package com.telnono.lubesphoenix.service.robbins.community;

import com.google.gson.annotations.SerializedName;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;

/**
 * The tag to follow. PostTagWebService sends this object as the JSON body; the authorization is
 * transient in the base class and goes in the header.
 */
public class PostTagParam extends RobbinsBaseAuthorizationParam {

    @SerializedName("Tag")
    private String tag;

    public PostTagParam(String authorization, String tag) {
        super(authorization);
        this.tag = tag;
    }
}
