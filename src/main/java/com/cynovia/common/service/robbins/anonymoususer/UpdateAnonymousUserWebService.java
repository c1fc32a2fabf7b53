/*
 * Issues a PUT of an UpdateAnonymousUserParam. The URL is the anonymous-user path followed by
 * whatever getGuidIfNeeded returns for the param's guid. The body is the param serialized by
 * GsonFactory's Gson.
 */
package com.cynovia.common.service.robbins.anonymoususer;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;

@Method(HttpMethod.PUT)
public class UpdateAnonymousUserWebService extends RobbinsAnonymousUserWebService<UpdateAnonymousUserParam, RobbinsAnonymousUser> {

    @Override
    public String url(UpdateAnonymousUserParam data) {
        // Null data passes null to getGuidIfNeeded rather than failing here.
        return super.url(data) + this.getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public String body(UpdateAnonymousUserParam data) {
        return GsonFactory.getGson().toJson(data);
    }

}
