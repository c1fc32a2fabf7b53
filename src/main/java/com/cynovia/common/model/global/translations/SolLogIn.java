package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolLogIn {

    /**
     * Every field is a public String that stays null until assigned. Code reading any of them must
     * cope with null.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "placeholder_username")
    public String placeholderUsername;

    @b(a = "placeholder_password")
    public String placeholderPassword;

    @b(a = "link_forgot_password")
    public String linkForgotPassword;

    @b(a = "button_log_in")
    public String buttonLogIn;

    @b(a = "button_check_offers")
    public String buttonCheckOffers;

    @b(a = "content_log_in")
    public String contentLogIn;

    @b(a = "alert_server_error")
    public String alertServerError;

    @b(a = "button_ok")
    public String buttonOk;

    @b(a = "alert_text_invalid_card")
    public String alertTextInvalidCard;

    @b(a = "alert_title_invalid_card")
    public String alertTitleInvalidCard;

    @b(a = "text_alert_miles")
    public String textAlertMiles;

    /**
     * Login failures are split across many separate error fields, such as short card id, no user,
     * invalid password and card length. Each can be null on its own, and no field here fills in
     * for another.
     */
    @b(a = "alert_invalid_username_password")
    public String alertInvalidUsernamePassword;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "placeholder_card_number")
    public String placeholderCardNumber;

    @b(a = "error_unregister_card")
    public String errorUnregisterCard;

    @b(a = "error_short_card_id")
    public String errorShortCardId;

    @b(a = "error_no_user")
    public String errorNoUser;

    @b(a = "error_invalid_password")
    public String errorInvalidPassword;

    @b(a = "error_invalid_card_id")
    public String errorInvalidCardId;

    @b(a = "error_card_length")
    public String errorCardLength;

    @b(a = "text_alert_offers")
    public String textAlertOffers;

    /**
     * checkOffers, checkPersonalisedOffers and checkPersonlisedOffers are three distinct fields
     * with distinct annotation values. Each is set or left null independently.
     */
    @b(a = "check_offers")
    public String checkOffers;

    @b(a = "check_personalised_offers")
    public String checkPersonalisedOffers;

    @b(a = "text_alert_forgot_password")
    public String textAlertForgotPassword;

    @b(a = "title_alert_forgot_password")
    public String titleAlertForgotPassword;

    @b(a = "text_alert_shop_offers")
    public String textAlertShopOffers;

    @b(a = "text_alert_shop_offers_available")
    public String textAlertShopOffersAvailable;

    @b(a = "subtext_alert_offers")
    public String subtextAlertOffers;

    @b(a = "title_alert_offers")
    public String titleAlertOffers;

    @b(a = "check_personlised_offers")
    public String checkPersonlisedOffers;

    @b(a = "error_no_user_with_password")
    public String errorNoUserWithPassword;

    @b(a = "error_internet")
    public String errorInternet;

    @b(a = "error_unknown")
    public String errorUnknown;

    @b(a = "error_card_belong")
    public String errorCardBelong;

    @b(a = "error_impossible_card_number")
    public String errorImpossibleCardNumber;
}
