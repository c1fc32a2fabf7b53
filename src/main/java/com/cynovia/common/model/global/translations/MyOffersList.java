package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the MyOffers list.
 */
public final class MyOffersList {
    /**
     * Every field defaults to null. Several keys here, such as alert_button_ok and
     * flash_no_connection, also appear in other classes; each class has its own field, so changing
     * one leaves the others as they are.
     */
    @b(a = "tab_loyalty")
    public String tabLoyalty;

    @b(a = "tab_all_offers")
    public String tabAllOffers;

    @b(a = "tab_shop_offers")
    public String tabShopOffers;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "shop_offers_opt_in")
    public String shopOffersOptIn;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "alert_button_cancel")
    public String alertButtonCancel;

    @b(a = "log_in_needed")
    public String logInNeeded;

    @b(a = "alert_button_continue")
    public String alertButtonContinue;

    @b(a = "alert_title_type_notice")
    public String alertTitleTypeNotice;

    @b(a = "alert_text_expiry_notice")
    public String alertTextExpiryNotice;

    @b(a = "alert_offers_expiration")
    public String alertOffersExpiration;

    @b(a = "flash_no_connection")
    public String flashNoConnection;

    @b(a = "title_my_offers")
    public String titleMyOffers;

    @b(a = "alert_button_sign_in")
    public String alertButtonSignIn;

    @b(a = "button_login")
    public String buttonLogin;

    @b(a = "alert_title_sign_in")
    public String alertTitleSignIn;

    @b(a = "title_no_connection")
    public String titleNoConnection;

    @b(a = "alert_message_no_acceptance_shop_offers")
    public String alertMessageNoAcceptanceShopOffers;

    @b(a = "message_title_active_offers")
    public String messageTitleActiveOffers;

    @b(a = "message_text_active_offers")
    public String messageTextActiveOffers;

    @b(a = "text_activate_now")
    public String textActivateNow;

    @b(a = "message_activate_offers_loyalty_subtitle")
    public String messageActivateOffersLoyaltySubtitle;

    @b(a = "message_activate_offers_shop_offers_subtitle")
    public String messageActivateOffersShopOffersSubtitle;

    @b(a = "message_activate_offers_all_subtitle")
    public String messageActivateOffersAllSubtitle;

    @b(a = "message_activate_offers_title")
    public String messageActivateOffersTitle;

    @b(a = "message_title_sign_in")
    public String messageTitleSignIn;

    @b(a = "message_text_sign_in")
    public String messageTextSignIn;

    @b(a = "dialog_title")
    public String dialogTitle;

    @b(a = "dialog_text")
    public String dialogText;

    /**
     * Three similar no-connection keys are kept in separate fields that share no value.
     */
    @b(a = "text_no_connection_offers")
    public String textNoConnectionOffers;

    @b(a = "text_no_connection_my_offers")
    public String textNoConnectionMyOffers;

    @b(a = "text_no_connection")
    public String textNoConnection;
}
