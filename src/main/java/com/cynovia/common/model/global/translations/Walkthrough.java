/*
 * Holds the single string Gson reads from the news_and_product key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Walkthrough
{
    @SerializedName(value = "news_and_product")
    public String newsAndProduct;
}
