/*
 * Holds localized share texts and icon_ entries as public Strings that Gson fills when
 * deserializing a JSON translations object, one field per key named in its @SerializedName. The
 * class has no methods: callers read the fields directly, and any key absent from the JSON leaves
 * its field null, so every reader must tolerate null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class Social {

    /**
     * Key matching is exact and case-sensitive: renaming the Java field is harmless, but editing
     * the annotation string changes which JSON entry fills it.
     */
    @SerializedName("facebook_text")
    public String facebookText;

    @SerializedName("twitter_text")
    public String twitterText;

    @SerializedName("mail_subject")
    public String mailSubject;

    @SerializedName("mail_text")
    public String mailText;

    @SerializedName("icon_message")
    public String iconMessage;

    @SerializedName("icon_mail")
    public String iconMail;

    @SerializedName("icon_facebook")
    public String iconFacebook;

    @SerializedName("icon_twitter")
    public String iconTwitter;

    @SerializedName("app_share_motorist")
    public String appShareMotorist;

    @SerializedName("app_share_message")
    public String appShareMessage;

    @SerializedName("app_share_mail")
    public String appShareMail;

    @SerializedName("app_share_facebook")
    public String appShareFacebook;

    @SerializedName("app_share_twitter")
    public String appShareTwitter;

    @SerializedName("offer_share_mail")
    public String offerShareMail;

    @SerializedName("offer_share_facebook")
    public String offerShareFacebook;

    @SerializedName("offer_share_twitter")
    public String offerShareTwitter;

    @SerializedName("station_locator_share_message")
    public String stationLocatorShareMessage;

    @SerializedName("station_locator_share_mail")
    public String stationLocatorShareMail;

    @SerializedName("station_locator_share_facebook")
    public String stationLocatorShareFacebook;

    @SerializedName("station_locator_share_twitter")
    public String stationLocatorShareTwitter;
}
