package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the News and Products tab.
 */
public final class NewsProducts {
    /**
     * Fields default to null. title_no_connection and flash_no_connection repeat keys from
     * MyOffersList; the two classes do not share the values.
     */
    @b(a = "title_news_products")
    public String titleNewsProducts;

    @b(a = "tab_news")
    public String tabNews;

    @b(a = "text_no_connection_news")
    public String textNoConnectionNews;

    @b(a = "title_no_connection")
    public String titleNoConnection;

    @b(a = "flash_no_connection")
    public String flashNoConnection;

    @b(a = "title_news")
    public String titleNews;

    @b(a = "text_no_articles")
    public String textNoArticles;

    @b(a = "tab_products")
    public String tabProducts;

    @b(a = "title_products")
    public String titleProducts;

    @b(a = "text_card_news_products_no_content")
    public String textCardNewsProductsNoContent;

    @b(a = "title_no_articles")
    public String titleNoArticles;

    @b(a = "no_youtube_app")
    public String noYoutubeApp;
}
