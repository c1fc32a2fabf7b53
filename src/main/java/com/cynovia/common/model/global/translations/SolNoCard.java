/*
 * Holds the no-card screen texts as public Strings that Gson fills from matching JSON keys,
 * including three numbered title and description pairs.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolNoCard {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("button_get_card_title")
    public String buttonGetCardTitle;

    @SerializedName("button_get_card_subtitle")
    public String buttonGetCardSubtitle;

    /**
     * The numbered pairs are fixed fields, not a list, so Gson ignores a fourth pair in the JSON
     * unless a field with its key is added.
     */
    @SerializedName("content_title_1")
    public String contentTitle1;

    @SerializedName("content_description_1")
    public String contentDescription1;

    @SerializedName("content_title_2")
    public String contentTitle2;

    @SerializedName("content_description_2")
    public String contentDescription2;

    @SerializedName("content_title_3")
    public String contentTitle3;

    @SerializedName("content_description_3")
    public String contentDescription3;
}
