/*
 * Posts the user's promotions as JSON. The URL is the parent's plus UserPromotions, the anonymous
 * user id travels in a GeneralUserId header, and the body is the serialized PromotionsWrapper. No
 * reply is parsed, as the result type is Void.
 */
package com.telnono.lubesphoenix.service.robbins.promotion;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsPromotionAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Post robbins user promotions
 */
@Method(HttpMethod.POST)
public class PostRobbinsPromotionsWebService extends RobbinsWebServiceV3<RobbinsPromotionAuthParam, Void> {

    @Override
    public String url(RobbinsPromotionAuthParam data) {
        return super.url(data) + "UserPromotions";
    }

    @Override
    public Map<String, String> headers(RobbinsPromotionAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("GeneralUserId", data.getAnonymousUserId());
        return headers;
    }

    @Override
    public String body(RobbinsPromotionAuthParam data) {
        // Only the promotions are serialized, not the param itself, so the user id is sent solely
        // in the header.
        return GsonFactory.getGson().toJson(data.getPromotions());
    }
}
