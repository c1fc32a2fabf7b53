/*
 * Holds decommissioning strings in plain and settings variants, with short and long descriptions,
 * read-more, dismiss, action and cancel labels. Gson fills each field from its annotated key.
 * Unlike most classes in this package it is not final.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all Decommissioning strings
 *
 */
public class Decommission {

    @SerializedName("text_title")
    public String textTitle;

    @SerializedName("text_short_description")
    public String textShortDescription;

    @SerializedName("text_long_description")
    public String textLongDescription;

    @SerializedName("text_read_more")
    public String textReadMore;

    @SerializedName("text_expanded_dismiss")
    public String textExpandedDismiss;

    @SerializedName("text_action_button")
    public String textActionButton;

    @SerializedName("text_cancel_button")
    public String textCancelButton;

    /**
     * The settings variants are separate keys from the plain ones above. A missing settings key
     * leaves its field null rather than reusing the plain text.
     */
    @SerializedName("text_short_settings_description")
    public String textShortSettingsDescription;

    @SerializedName("text_long_settings_description")
    public String textLongSettingsDescription;

    @SerializedName("text_action_settings_button")
    public String textActionSettingsButton;
}
