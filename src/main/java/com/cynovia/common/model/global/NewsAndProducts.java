/*
 * Carries two URLs read from the news_url and products_url keys and stored as one ORMLite row with
 * a generated id; with no setters, only Gson or ORMLite fill them.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class NewsAndProducts {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("news_url")
    @DatabaseField
    private String newsUrl;

    @SerializedName("products_url")
    @DatabaseField
    private String productsUrl;

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getProductsUrl() {
        return productsUrl;
    }

}
