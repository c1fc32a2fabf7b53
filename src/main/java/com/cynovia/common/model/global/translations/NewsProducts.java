/*
 * Holds the labels for the news and products tabs. Gson fills them from JSON keys, and a missing
 * key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the News and Products tab.
 */
public final class NewsProducts {
    @SerializedName("title_news_products")
    public String titleNewsProducts;

    @SerializedName("tab_news")
    public String tabNews;

    /**
     * The news offline text, the offline title and the offline flash message are separate keys.
     * Each one can be present or absent on its own.
     */
    @SerializedName("text_no_connection_news")
    public String textNoConnectionNews;

    @SerializedName("title_no_connection")
    public String titleNoConnection;

    @SerializedName("flash_no_connection")
    public String flashNoConnection;

    @SerializedName("title_news")
    public String titleNews;

    @SerializedName("text_no_articles")
    public String textNoArticles;

    @SerializedName("tab_products")
    public String tabProducts;

    @SerializedName("title_products")
    public String titleProducts;

    @SerializedName("text_card_news_products_no_content")
    public String textCardNewsProductsNoContent;

    @SerializedName("title_no_articles")
    public String titleNoArticles;

    @SerializedName("no_youtube_app")
    public String noYoutubeApp;
}
