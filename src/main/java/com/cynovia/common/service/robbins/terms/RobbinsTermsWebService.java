/*
 * Common base for the terms services, which appends "TermsAndConditionsV2" to the URL built by
 * RobbinsWebServiceV3.
 */
package com.cynovia.common.service.robbins.terms;

import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

public abstract class RobbinsTermsWebService<P extends RobbinsBaseParam,L> extends RobbinsWebServiceV3<P, L> {

    @Override
    public String url(P data) {
        return super.url(data)
                + "TermsAndConditionsV2";
    }


}
