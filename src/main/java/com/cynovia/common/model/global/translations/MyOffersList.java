/*
 * Collects the labels for the offers list, its tabs, its alerts and its offline states, all read
 * by Gson from one JSON object. Each field is bound only to the exact key string in its
 * annotation. Keys such as alert_button_ok also appear in other translation classes, but they do
 * not clash, because each class reads only the object it is bound to. Any key missing from the
 * payload leaves its field null, so the screen using these labels must allow for null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the MyOffers list.
 */
public final class MyOffersList {
    @SerializedName("tab_loyalty")
    public String tabLoyalty;

    @SerializedName("tab_all_offers")
    public String tabAllOffers;

    @SerializedName("tab_shop_offers")
    public String tabShopOffers;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("shop_offers_opt_in")
    public String shopOffersOptIn;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("alert_button_cancel")
    public String alertButtonCancel;

    @SerializedName("log_in_needed")
    public String logInNeeded;

    @SerializedName("alert_button_continue")
    public String alertButtonContinue;

    @SerializedName("alert_title_type_notice")
    public String alertTitleTypeNotice;

    @SerializedName("alert_text_expiry_notice")
    public String alertTextExpiryNotice;

    @SerializedName("alert_offers_expiration")
    public String alertOffersExpiration;

    @SerializedName("flash_no_connection")
    public String flashNoConnection;

    @SerializedName("title_my_offers")
    public String titleMyOffers;

    @SerializedName("alert_button_sign_in")
    public String alertButtonSignIn;

    @SerializedName("button_login")
    public String buttonLogin;

    @SerializedName("alert_title_sign_in")
    public String alertTitleSignIn;

    @SerializedName("title_no_connection")
    public String titleNoConnection;

    @SerializedName("alert_message_no_acceptance_shop_offers")
    public String alertMessageNoAcceptanceShopOffers;

    @SerializedName("message_title_active_offers")
    public String messageTitleActiveOffers;

    @SerializedName("message_text_active_offers")
    public String messageTextActiveOffers;

    @SerializedName("text_activate_now")
    public String textActivateNow;

    /**
     * The loyalty, shop-offers and all-offers subtitles are three independent keys. This class
     * keeps all three and does not pick one per tab.
     */
    @SerializedName("message_activate_offers_loyalty_subtitle")
    public String messageActivateOffersLoyaltySubtitle;

    @SerializedName("message_activate_offers_shop_offers_subtitle")
    public String messageActivateOffersShopOffersSubtitle;

    @SerializedName("message_activate_offers_all_subtitle")
    public String messageActivateOffersAllSubtitle;

    @SerializedName("message_activate_offers_title")
    public String messageActivateOffersTitle;

    @SerializedName("message_title_sign_in")
    public String messageTitleSignIn;

    @SerializedName("message_text_sign_in")
    public String messageTextSignIn;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_text")
    public String dialogText;

    /**
     * These three offline texts are distinct keys with no fallback among them. If
     * text_no_connection_offers is absent, textNoConnectionOffers stays null and does not take the
     * value of text_no_connection.
     */
    @SerializedName("text_no_connection_offers")
    public String textNoConnectionOffers;

    @SerializedName("text_no_connection_my_offers")
    public String textNoConnectionMyOffers;

    @SerializedName("text_no_connection")
    public String textNoConnection;
}
