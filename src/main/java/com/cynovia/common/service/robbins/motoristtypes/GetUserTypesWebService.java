/*
 * Issues an HTTP GET on the motorist-types path plus whatever getGuidIfNeeded builds from the
 * guid, and the reply is read into a UserTypeWrapper.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

@Method(HttpMethod.GET)
public class GetUserTypesWebService extends RobbinsMotoristTypesWebService<RobbinsGuidBaseParam, UserTypeWrapper> {

    @Override
    public String url(RobbinsGuidBaseParam data) {
        return super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }
}
