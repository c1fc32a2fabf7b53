package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the MyOffers tab.
 */
public final class MyOffers {
    /**
     * Fields are public and null by default; this class does no checking of its own.
     */
    @b(a = "title_offers")
    public String titleOffers;

    @b(a = "button_all_offers")
    public String buttonAllOffers;

    @b(a = "button_shop_offers")
    public String buttonShopOffers;

    @b(a = "button_bonus_miles")
    public String buttonBonusMiles;
}
