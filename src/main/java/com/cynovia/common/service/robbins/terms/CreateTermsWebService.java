/*
 * Issues an HTTP POST to the terms path with no guid appended, sends the Gson JSON of
 * CreateTermsParams, and parses the reply as a RobbinsFlag.
 */
package com.cynovia.common.service.robbins.terms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsFlag;

/**
 * CreateTermsWebService
 */
@Method(HttpMethod.POST)
public class CreateTermsWebService extends RobbinsTermsWebService<CreateTermsParams, RobbinsFlag> {

    @Override
    public String url(CreateTermsParams data) {
        // Only delegates, so the body goes to the bare TermsAndConditionsV2 collection.
        return  super.url(data);
    }

    @Override
    public String body(CreateTermsParams data) {
        return GsonFactory.getGson().toJson(data);
    }
}
