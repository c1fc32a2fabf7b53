/*
 * Maps four transaction detail texts from their JSON keys into public String fields through Gson;
 * missing keys remain null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolTransactionDetail {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("subtitle_date")
    public String subtitleDate;

    @SerializedName("subtitle_product")
    public String subtitleProduct;

    @SerializedName("value_points")
    public String valuePoints;
}
