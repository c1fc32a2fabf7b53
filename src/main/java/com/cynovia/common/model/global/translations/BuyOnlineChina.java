package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Unlike most classes here, this one is not final, so it can be subclassed.
 */
public class BuyOnlineChina {

    @b(a = "title_buy_online_china")
    public String titleBuyOnlineChina;

    @b(a = "error_no_internet")
    public String errorNoInternet;
}
