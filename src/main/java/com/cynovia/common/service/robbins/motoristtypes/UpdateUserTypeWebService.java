/*
 * Issues an HTTP PUT on the motorist-types path with the guid appended. The body is the Gson JSON
 * of UpdateUserTypesParams, whose annotated field names set the keys.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;

@Method(HttpMethod.PUT)
public class UpdateUserTypeWebService extends RobbinsMotoristTypesWebService<UpdateUserTypesParams, UserTypeWrapper> {

    @Override
    public String url(UpdateUserTypesParams data) {
        // A null data object passes null to getGuidIfNeeded instead of failing here.
        return super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public String body(UpdateUserTypesParams data) {
        return GsonFactory.getGson().toJson(data);
    }
}
