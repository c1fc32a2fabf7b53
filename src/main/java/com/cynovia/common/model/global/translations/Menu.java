package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Each field is the label of one menu link. A label left null has no default value in this class.
 */
public final class Menu {
    @b(a = "link_lubematch")
    public String linkLubematch;
    @b(a = "link_motorist")
    public String linkMotorist;
    @b(a = "link_buy_online_china")
    public String linkBuyOnlineChina;
    @b(a = "link_migarage")
    public String linkMigarage;
    @b(a = "link_warranty")
    public String linkWarranty;
    @b(a = "link_my_offers")
    public String linkMyOffers;
    @b(a = "link_station_locator")
    public String linkStationLocator;
    @b(a = "link_news_products")
    public String linkNewsProducts;
    @b(a = "link_tell_shell")
    public String linkTellShell;
    @b(a = "alert_long_press")
    public String alertLongPress;
}
