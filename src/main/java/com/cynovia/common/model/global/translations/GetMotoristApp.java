package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the page promoting the motorist app. All fields are public and mutable, and they stay
 * null until assigned.
 */
public final class GetMotoristApp {
    @b(a = "actionbar_title")
    public String actionbarTitle;
    @b(a = "title_shell")
    public String titleShell;
    @b(a = "subtitle_shell")
    public String subtitleShell;
    /**
     * The three title and text pairs are separate fields, not a list. Adding a fourth pair means
     * adding two fields and two annotation strings.
     */
    @b(a = "title_one")
    public String titleOne;
    @b(a = "text_one")
    public String textOne;
    @b(a = "title_two")
    public String titleTwo;
    @b(a = "text_two")
    public String textTwo;
    @b(a = "title_three")
    public String titleThree;
    @b(a = "text_three")
    public String textThree;
    @b(a = "loyalty_title")
    public String loyaltyTitle;
    @b(a = "loyalty_text")
    public String loyaltyText;
    @b(a = "offers_title")
    public String offersTitle;
    @b(a = "offers_text")
    public String offersText;
    @b(a = "station_locator_title")
    public String stationLocatorTitle;
    @b(a = "station_locator_text")
    public String stationLocatorText;
    @b(a = "title_get_app_button")
    public String titleGetAppButton;
    @b(a = "subtitle_get_app_button")
    public String subtitleGetAppButton;
    /**
     * noEmailApp also exists in MigarageAlerts under the same string, and the two fields are
     * independent.
     */
    @b(a = "no_email_app")
    public String noEmailApp;
    @b(a = "download_text")
    public String downloadText;
}
