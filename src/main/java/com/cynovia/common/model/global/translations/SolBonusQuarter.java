/*
 * Carries the bonus-quarter screen texts that Gson copies from matching JSON keys into public
 * String fields; absent keys stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolBonusQuarter {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_last_update")
    public String textLastUpdate;

    @SerializedName("label_point_balance")
    public String labelPointBalance;

    @SerializedName("text_type")
    public String textType;

    @SerializedName("text_liters")
    public String textLiters;

    @SerializedName("text_total")
    public String textTotal;

    /**
     * The keys fuel1 and fuel2 are bound as written, so, like every other annotation here, they
     * match only that exact spelling.
     */
    @SerializedName("fuel1")
    public String fuel1;

    @SerializedName("fuel2")
    public String fuel2;

    @SerializedName("empty_list")
    public String emptyList;

    @SerializedName("bonus_achieved")
    public String bonusAchieved;

    @SerializedName("bonus_message")
    public String bonusMessage;
}
