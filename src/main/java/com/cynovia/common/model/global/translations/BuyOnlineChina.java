/*
 * Two Gson-bound strings. Unlike most sibling classes this one is not declared final, so it can be
 * subclassed.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class BuyOnlineChina {

    @SerializedName("title_buy_online_china")
    public String titleBuyOnlineChina;

    @SerializedName("error_no_internet")
    public String errorNoInternet;
}
