/*
 * Issues an HTTP PUT that reuses CreateTermsParams: the URL gets the guid, which is the anonymous
 * user id, and the body is the same Gson JSON the create call sends.
 */
package com.cynovia.common.service.robbins.terms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsFlag;

@Method(HttpMethod.PUT)
public class UpdateTermsWebService extends RobbinsTermsWebService<CreateTermsParams, RobbinsFlag> {

    @Override
    public String url(CreateTermsParams data) {
        // Unlike the create call, this appends the guid so the PUT targets one user's record.
        return  super.url(data)
                + getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public String body(CreateTermsParams data) {
        return GsonFactory.getGson().toJson(data);
    }
}
