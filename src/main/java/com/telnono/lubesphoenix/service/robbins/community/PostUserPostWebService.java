/*
 * Creates a user post with a POST to the "UserPosts" URL. The body is the param serialized to
 * JSON, and the reply is read as a RobbinsUserPost.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.model.robbins.RobbinsUserPost;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;

/**
 * Post user post web service
 */
@Method(HttpMethod.POST)
public class PostUserPostWebService extends UserPostWebService<PostUserPostParam,RobbinsUserPost> {
    @Override
    public String body(PostUserPostParam inputData) {
        // Whatever fields the shared Gson writes for the param object become the request body.
        return GsonFactory.getGson().toJson(inputData);
    }
}
