/*
 * Creates a tag with a POST to the "UserTags" URL. The body is the given param serialized to JSON,
 * and the created tag is read back as a RobbinsTag.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;

/**
 * @Description Web service to post a new Tag
 */
@Method(HttpMethod.POST)
public class PostTagWebService extends TagWebService<PostTagParam,RobbinsTag> {

    @Override
    public String body(PostTagParam inputData) {
        // The whole param object is serialized with the shared Gson.
        return GsonFactory.getGson().toJson(inputData);
    }
}
