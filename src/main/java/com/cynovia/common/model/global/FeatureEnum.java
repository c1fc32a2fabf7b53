/*
 * Maps each feature constant to the string key the API uses for it. fromString turns a key into
 * its constant by a linear scan, and getJson goes the other way. The constant names often differ
 * from their keys, so conversion must go through these methods, not name() or valueOf.
 */
package com.cynovia.common.model.global;

/**
 * Enum to represent features returned by API.
 */
public enum FeatureEnum {

    Frn("frn_loyalty"),
    SOL_NL("air_miles"),
    SOL("sol_loyalty"),
    ShopOffers("shop_offers"),
    AdvancedOffers("advanced_offers"),
    QRCodeRepresentation("qr_code_representation"),
    Catalog("catalog"),
    InappRedemption("inapp_redemption"),
    OtherMigarage("othermigarage"),
    TwitterShare("twitter_sharing"),
    FacebookSharing("facebook_sharing"),
    InappRegistration("inapp_registration"),
    StationLocator("station_locator"),
    TellShell("tell_shell"),
    NewsAndProducts("news_and_products"),
    MiGarage("migarage"),
    FuelPrices("fuel_prices"),
    NewsPromotions("news_promotions"),
    MobilePayment("mobile_payment"),
    Community("community"),
    CommunityRecommendedSearch("community_recommended_search"),
    ConnectShell("connect_shell"),
    VrnSearch("vrn_search"),
    Warranty("warranty"),
    WhereToBuy("where_to_buy"),
    Lubematch("lubematch"),
    MiGarageLubesCVP("migarage_cvp"),
    MotoristApp("motorist"),
    BuyOnline("buy_online_china"),
    Decommission("decommission"),
    ;

    /**
     * Every key is distinct, so each key maps to at most one constant.
     */
    private String json;

    FeatureEnum(String json) {
        this.json = json;
    }

    /**
     * Scans values() in declaration order and compares keys exactly, case included. For example
     * "air_miles" gives SOL_NL, while "AIR_MILES", an unknown key or null gives null. Callers must
     * therefore handle null.
     */
    public static FeatureEnum fromString(String json) {
        for (FeatureEnum fe : FeatureEnum.values()) {
            if (fe.json.equals(json)) {
                return fe;
            }
        }
        return null;
    }

    public String getJson() {
        return json;
    }

}
