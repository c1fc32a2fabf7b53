/*
 * Gson maps the JSON "Promotions" array onto a RobbinsPromotion list. The getter and setter hand
 * out and store the list itself without copying.
 */
package com.telnono.lubesphoenix.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;
import com.telnono.lubesphoenix.model.robbins.RobbinsPromotion;

import java.util.List;

/**
 * Promotions wrapper
 */
public class PromotionsWrapper {

    @SerializedName("Promotions")
    private List<RobbinsPromotion> promotions;

    public List<RobbinsPromotion> getPromotions(){
        return this.promotions;
    }

    public void setPromotions(List<RobbinsPromotion> promotions){
        this.promotions = promotions;
    }

}
