/*
 * Appends the GeneralUser path segment to the base URL built by RobbinsWebServiceV3, giving the
 * common base for the anonymous-user requests.
 */
package com.cynovia.common.service.robbins.anonymoususer;

import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

public abstract class RobbinsAnonymousUserWebService<P extends RobbinsBaseParam, L> extends RobbinsWebServiceV3<P, L> {
    @Override
    public String url(P data) {
        return super.url(data) + "GeneralUser";
    }
}
