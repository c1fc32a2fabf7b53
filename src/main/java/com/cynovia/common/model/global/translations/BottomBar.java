/*
 * Groups bottom-bar strings deserialized by Gson. Each public field gets the value of the JSON key
 * in its annotation. Keys the payload omits leave their fields null, and Gson skips extra keys in
 * the payload by default.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class BottomBar {

    @SerializedName("title_frn")
    public String titleFrn;
    @SerializedName("title_loyalty_signed_in")
    public String titleLoyaltySignedIn;
    @SerializedName("title_loyalty_signed_out")
    public String titleLoyaltySignedOut;
    @SerializedName("title_news_product")
    public String titleNewsProduct;
    @SerializedName("subtitle_total_points")
    public String subtitleTotalPoints;
    @SerializedName("subtitle_last_transaction")
    public String subtitleLastTransaction;
    @SerializedName("subtitle_no_transactions")
    public String subtitleNoTransactions;
    /**
     * This key and the next one differ only in spelling, so Gson treats them as two separate
     * entries. It fills each field only when that exact key is present and leaves the other null.
     */
    @SerializedName("subtitle_loyalty_siggned_out")
    public String subtitleLoyaltySiggnedOut;
    @SerializedName("subtitle_loyalty_signed_out")
    public String subtitleLoyaltySignedOut;
    @SerializedName("label_point_balance")
    public String labelPointBalance;
    @SerializedName("label_date")
    public String labelDate;
    @SerializedName("text_new_products_aviable_articles")
    public String textNewProductsAviableArticles;
    @SerializedName("text_new_products_no_articles")
    public String textNewProductsNoArticles;
}
