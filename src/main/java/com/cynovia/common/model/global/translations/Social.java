package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class Social {

    /**
     * Every field is a public, non-final String. Any field that is never assigned stays null, so
     * callers must handle null before showing it.
     */
    @b(a = "facebook_text")
    public String facebookText;

    @b(a = "twitter_text")
    public String twitterText;

    @b(a = "mail_subject")
    public String mailSubject;

    @b(a = "mail_text")
    public String mailText;

    @b(a = "icon_message")
    public String iconMessage;

    @b(a = "icon_mail")
    public String iconMail;

    @b(a = "icon_facebook")
    public String iconFacebook;

    @b(a = "icon_twitter")
    public String iconTwitter;

    /**
     * The share texts come in separate groups for the app, offers and the station locator. Each
     * group keeps its own field per channel, so changing one channel's text leaves the others
     * alone.
     */
    @b(a = "app_share_motorist")
    public String appShareMotorist;

    @b(a = "app_share_message")
    public String appShareMessage;

    @b(a = "app_share_mail")
    public String appShareMail;

    @b(a = "app_share_facebook")
    public String appShareFacebook;

    @b(a = "app_share_twitter")
    public String appShareTwitter;

    @b(a = "offer_share_mail")
    public String offerShareMail;

    @b(a = "offer_share_facebook")
    public String offerShareFacebook;

    @b(a = "offer_share_twitter")
    public String offerShareTwitter;

    @b(a = "station_locator_share_message")
    public String stationLocatorShareMessage;

    @b(a = "station_locator_share_mail")
    public String stationLocatorShareMail;

    @b(a = "station_locator_share_facebook")
    public String stationLocatorShareFacebook;

    @b(a = "station_locator_share_twitter")
    public String stationLocatorShareTwitter;
}
