/*
 * Holds the account-editing screen texts as public Strings bound by Gson from identically named
 * JSON keys, including paired title and text keys for three change alerts. Fields without a
 * matching key in the input remain null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolEditAccount {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("label_card_number")
    public String labelCardNumber;

    @SerializedName("link_update_details")
    public String linkUpdateDetails;

    @SerializedName("link_change_email_address")
    public String linkChangeEmailAddress;

    @SerializedName("link_change_password")
    public String linkChangePassword;

    /**
     * Each alert has a title key and a separate text key. Gson fills each field independently, so
     * the JSON must carry both keys for the pair to be complete.
     */
    @SerializedName("alert_title_change_details")
    public String alertTitleChangeDetails;

    @SerializedName("alert_text_change_details")
    public String alertTextChangeDetails;

    @SerializedName("alert_title_change_password")
    public String alertTitleChangePassword;

    @SerializedName("alert_text_change_password")
    public String alertTextChangePassword;

    @SerializedName("alert_title_change_email_address")
    public String alertTitleChangeEmailAddress;

    @SerializedName("alert_text_change_email_address")
    public String alertTextChangeEmailAddress;

    @SerializedName("button_logout")
    public String buttonLogout;
}
