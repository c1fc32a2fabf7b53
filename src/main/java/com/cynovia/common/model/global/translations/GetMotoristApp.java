/*
 * Holds titles, texts and button labels that Gson copies from one JSON object by the keys in the
 * @SerializedName annotations, each field null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class GetMotoristApp {
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("title_shell")
    public String titleShell;
    @SerializedName("subtitle_shell")
    public String subtitleShell;
    /**
     * The numbered keys pair up as title_one/text_one through title_three/text_three; Gson maps
     * each key independently, so one of a pair can be null while the other is set.
     */
    @SerializedName("title_one")
    public String titleOne;
    @SerializedName("text_one")
    public String textOne;
    @SerializedName("title_two")
    public String titleTwo;
    @SerializedName("text_two")
    public String textTwo;
    @SerializedName("title_three")
    public String titleThree;
    @SerializedName("text_three")
    public String textThree;
    @SerializedName("loyalty_title")
    public String loyaltyTitle;
    @SerializedName("loyalty_text")
    public String loyaltyText;
    @SerializedName("offers_title")
    public String offersTitle;
    @SerializedName("offers_text")
    public String offersText;
    @SerializedName("station_locator_title")
    public String stationLocatorTitle;
    @SerializedName("station_locator_text")
    public String stationLocatorText;
    /**
     * Paired by name with subtitle_get_app_button; both are separate strings with no shared
     * default.
     */
    @SerializedName("title_get_app_button")
    public String titleGetAppButton;
    @SerializedName("subtitle_get_app_button")
    public String subtitleGetAppButton;
    @SerializedName("no_email_app")
    public String noEmailApp;
    @SerializedName("download_text")
    public String downloadText;
}
