package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SplashScreen {

    /**
     * All fields are public Strings that stay null until assigned.
     */
    @b(a = "title_splash")
    public String titleSplash;

    @b(a = "text_splash")
    public String textSplash;

    @b(a = "button_splash")
    public String buttonSplash;

    @b(a = "link_select_language")
    public String linkSelectLanguage;

    @b(a = "language_select")
    public String languageSelect;

    @b(a = "subtitle_splash")
    public String subtitleSplash;

    /**
     * The no-internet alert uses a title, a content text and two separate negative-button texts.
     * Each is an independent field that may be null.
     */
    @b(a = "alert_no_internet_title")
    public String alertNoInternetTitle;

    @b(a = "alert_no_internet_negative_button")
    public String alertNoInternetNegativeButton;

    @b(a = "alert_no_internet_negative_button_continue")
    public String alertNoInternetNegativeButtonContinue;

    @b(a = "alert_no_internet_content")
    public String alertNoInternetContent;

    @b(a = "text_change_terms")
    public String textChangeTerms;
}
