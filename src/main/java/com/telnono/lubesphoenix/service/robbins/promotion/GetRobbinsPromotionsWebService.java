/*
 * Declares a cached GET of the user's promotions. It extends the parent's URL with UserPromotions
 * and adds an $expand=Promotions query parameter so promotions come back embedded. It names the
 * user in a GeneralUserId header and parses the reply into a PromotionsWrapper.
 */
package com.telnono.lubesphoenix.service.robbins.promotion;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsAnonUserParam;
import com.telnono.lubesphoenix.service.robbins.wrapper.PromotionsWrapper;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Cache;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Get the user robbins promotions
 */
@Method(HttpMethod.GET)
@Cache(180)
public class GetRobbinsPromotionsWebService extends RobbinsWebServiceV3<RobbinsAnonUserParam, PromotionsWrapper> {

    @Override
    public String url(RobbinsAnonUserParam data) {
        return super.url(data) + "UserPromotions";
    }

    @Override
    public Map<String, String> params(RobbinsAnonUserParam data) {
        Map<String, String> params = super.params(data);
        // Added on top of the parent's params, so any base query values stay in place.
        params.put("$expand", "Promotions");
        return params;
    }

    @Override
    public Map<String, String> headers(RobbinsAnonUserParam data) {
        Map<String, String> headers = super.headers(data);
        // The anonymous user id goes in a header, not in the URL or query.
        headers.put("GeneralUserId", data.getAnonymousUserId());
        return headers;
    }

}
