/*
 * Holds link labels and one alert text that Gson maps from the JSON keys given in @SerializedName;
 * a missing key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Menu {
    /**
     * Each link_ field holds display text only; nothing in this class carries a target or decides
     * which entries are shown.
     */
    @SerializedName("link_lubematch")
    public String linkLubematch;
    @SerializedName("link_motorist")
    public String linkMotorist;
    @SerializedName("link_buy_online_china")
    public String linkBuyOnlineChina;
    @SerializedName("link_migarage")
    public String linkMigarage;
    @SerializedName("link_warranty")
    public String linkWarranty;
    @SerializedName("link_my_offers")
    public String linkMyOffers;
    @SerializedName("link_station_locator")
    public String linkStationLocator;
    @SerializedName("link_news_products")
    public String linkNewsProducts;
    @SerializedName("link_tell_shell")
    public String linkTellShell;
    @SerializedName("alert_long_press")
    public String alertLongPress;
}
