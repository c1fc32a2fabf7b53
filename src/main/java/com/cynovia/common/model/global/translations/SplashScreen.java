/*
 * Holds splash screen texts, language selection labels and a no-internet alert as public Strings
 * that Gson fills from matching JSON keys. Any key the input lacks leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SplashScreen {

    @SerializedName("title_splash")
    public String titleSplash;

    @SerializedName("text_splash")
    public String textSplash;

    @SerializedName("button_splash")
    public String buttonSplash;

    @SerializedName("link_select_language")
    public String linkSelectLanguage;

    @SerializedName("language_select")
    public String languageSelect;

    @SerializedName("subtitle_splash")
    public String subtitleSplash;

    @SerializedName("alert_no_internet_title")
    public String alertNoInternetTitle;

    /**
     * The no-internet alert has two negative-button keys, the plain one and one ending in
     * _continue, each bound to its own field.
     */
    @SerializedName("alert_no_internet_negative_button")
    public String alertNoInternetNegativeButton;

    @SerializedName("alert_no_internet_negative_button_continue")
    public String alertNoInternetNegativeButtonContinue;

    @SerializedName("alert_no_internet_content")
    public String alertNoInternetContent;

    @SerializedName("text_change_terms")
    public String textChangeTerms;
}
