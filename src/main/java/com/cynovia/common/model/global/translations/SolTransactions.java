/*
 * Holds the transaction list texts, including an empty-state title and text, as public Strings
 * bound by Gson from the matching JSON keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolTransactions {

    @SerializedName("label_point_balance")
    public String labelPointBalance;

    @SerializedName("value_points")
    public String valuePoints;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("text_last_update")
    public String textLastUpdate;

    /**
     * empty_text and empty_title fill separate fields independently.
     */
    @SerializedName("empty_text")
    public String emptyText;

    @SerializedName("empty_title")
    public String emptyTitle;
}
