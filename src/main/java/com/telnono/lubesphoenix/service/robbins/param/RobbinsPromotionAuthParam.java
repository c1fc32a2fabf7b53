/*
 * Extends the anonymous user param with a PromotionsWrapper to post; it holds no authorization
 * string, only the anonymous user id and the promotions, both fixed at construction.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.telnono.lubesphoenix.service.robbins.wrapper.PromotionsWrapper;

/**
 * User promotions params for posting
 */
public class RobbinsPromotionAuthParam extends RobbinsAnonUserParam {

    private PromotionsWrapper promotions;

    public RobbinsPromotionAuthParam(String anonymousUserId, PromotionsWrapper promotions) {
        super(anonymousUserId);
        this.promotions = promotions;
    }

    public PromotionsWrapper getPromotions() {
        return promotions;
    }
}
