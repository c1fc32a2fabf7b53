package com.cynovia.common.model.global.translations;

/**
 * Bottom bar strings, split between the signed-in and signed-out loyalty states. All fields are
 * public and start as null.
 */
public final class BottomBar {

    @com.google.gson.a.b(a = "title_frn")
    public String titleFrn;
    @com.google.gson.a.b(a = "title_loyalty_signed_in")
    public String titleLoyaltySignedIn;
    @com.google.gson.a.b(a = "title_loyalty_signed_out")
    public String titleLoyaltySignedOut;
    @com.google.gson.a.b(a = "title_news_product")
    public String titleNewsProduct;
    @com.google.gson.a.b(a = "subtitle_total_points")
    public String subtitleTotalPoints;
    @com.google.gson.a.b(a = "subtitle_last_transaction")
    public String subtitleLastTransaction;
    @com.google.gson.a.b(a = "subtitle_no_transactions")
    public String subtitleNoTransactions;
    /**
     * This field is separate from subtitleLoyaltySignedOut below. The quoted names differ in
     * spelling, so the two fields are distinct and can hold different values.
     */
    @com.google.gson.a.b(a = "subtitle_loyalty_siggned_out")
    public String subtitleLoyaltySiggnedOut;
    @com.google.gson.a.b(a = "subtitle_loyalty_signed_out")
    public String subtitleLoyaltySignedOut;
    @com.google.gson.a.b(a = "label_point_balance")
    public String labelPointBalance;
    @com.google.gson.a.b(a = "label_date")
    public String labelDate;
    @com.google.gson.a.b(a = "text_new_products_aviable_articles")
    public String textNewProductsAviableArticles;
    @com.google.gson.a.b(a = "text_new_products_no_articles")
    public String textNewProductsNoArticles;
}
