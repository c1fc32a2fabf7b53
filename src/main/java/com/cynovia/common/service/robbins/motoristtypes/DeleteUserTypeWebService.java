/*
 * Issues an HTTP DELETE against the motorist-types path with the guid appended, and sends the ids
 * to remove in a header rather than a body. The parsed reply is a UserTypeWrapper.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.util.StringUtils;

import java.util.Map;

@Method(HttpMethod.DELETE)
public class DeleteUserTypeWebService extends RobbinsMotoristTypesWebService<DeleteUserTypeParams, UserTypeWrapper> {

    @Override
    public String url(DeleteUserTypeParams data) {
        return super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public Map<String, String> headers(DeleteUserTypeParams data) {
        Map<String, String> headers = super.headers(data);
        // The integer list is flattened to one string by StringUtils.intListToString, because
        // header values must be strings.
        headers.put("motoristTypeIds", StringUtils.intListToString(data.getUserTypes()));
        return headers;
    }
}
