/*
 * Holds main-screen texts for the card section and for the sign-up, get-card and log-in buttons as
 * public Strings filled by Gson from the matching JSON keys. Any absent key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolMain {

    @SerializedName("content_card_subtext")
    public String contentCardSubtext;

    @SerializedName("content_read_more")
    public String contentReadMore;

    @SerializedName("button_signup_title")
    public String buttonSignupTitle;

    @SerializedName("button_get_card_title")
    public String buttonGetCardTitle;

    @SerializedName("button_get_card_subtitle")
    public String buttonGetCardSubtitle;

    @SerializedName("button_log_in")
    public String buttonLogIn;

    @SerializedName("content_loyalty_name")
    public String contentLoyaltyName;
}
