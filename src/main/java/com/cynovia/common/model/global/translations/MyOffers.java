package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the MyOffers tab.
 */
public final class MyOffers {
    /**
     * Fields are public and null by default; this class does no checking of its own.
     */
    @SerializedName("title_offers")
    public String titleOffers;

    @SerializedName("button_all_offers")
    public String buttonAllOffers;

    @SerializedName("button_shop_offers")
    public String buttonShopOffers;

    @SerializedName("button_bonus_miles")
    public String buttonBonusMiles;
}
