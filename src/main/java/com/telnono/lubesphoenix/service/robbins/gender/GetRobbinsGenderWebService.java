/*
 * Declares a GET call that fetches the list of genders, taking only base parameters and parsing
 * the reply into a RobbinsGenderWrapper.
 */
package com.telnono.lubesphoenix.service.robbins.gender;

import com.telnono.lubesphoenix.service.robbins.wrapper.RobbinsGenderWrapper;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

/**
 * Get robbins list of genders webservice.
 */
@Method(HttpMethod.GET)
public class GetRobbinsGenderWebService extends RobbinsWebServiceV3<RobbinsBaseParam,RobbinsGenderWrapper> {

    @Override
    public String url(RobbinsBaseParam data) {
        // The resource name is appended straight onto the parent's URL with no separator added
        // here, so the parent's URL must already end where a path segment can begin.
        return super.url(data) + "Genders";
    }
}
