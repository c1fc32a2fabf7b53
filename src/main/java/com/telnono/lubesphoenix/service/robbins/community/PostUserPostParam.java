package com.telnono.lubesphoenix.service.robbins.community;

import com.google.gson.annotations.SerializedName;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;

/**
 * The post (its Twitter status id) to record for the user. PostUserPostWebService sends this
 * object as the JSON body; the authorization is transient in the base class and goes in the
 * header.
 */
public class PostUserPostParam extends RobbinsBaseAuthorizationParam {

    @SerializedName("Post")
    private String post;

    public PostUserPostParam(String authorization, String post) {
        super(authorization);
        this.post = post;
    }
}
