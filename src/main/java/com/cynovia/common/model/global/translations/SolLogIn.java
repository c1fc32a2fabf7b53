/*
 * Collects login screen texts as public Strings that Gson fills from a JSON translations object:
 * placeholders, buttons, offer prompts and a family of error messages. Binding follows only the
 * string in each @SerializedName, matched exactly, so every field is independent: one missing key
 * leaves just that field null while the others still load. The class holds no logic, so the choice
 * of which error text to show is made outside it.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolLogIn {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("placeholder_username")
    public String placeholderUsername;

    @SerializedName("placeholder_password")
    public String placeholderPassword;

    @SerializedName("link_forgot_password")
    public String linkForgotPassword;

    @SerializedName("button_log_in")
    public String buttonLogIn;

    @SerializedName("button_check_offers")
    public String buttonCheckOffers;

    @SerializedName("content_log_in")
    public String contentLogIn;

    @SerializedName("alert_server_error")
    public String alertServerError;

    @SerializedName("button_ok")
    public String buttonOk;

    @SerializedName("alert_text_invalid_card")
    public String alertTextInvalidCard;

    @SerializedName("alert_title_invalid_card")
    public String alertTitleInvalidCard;

    @SerializedName("text_alert_miles")
    public String textAlertMiles;

    @SerializedName("alert_invalid_username_password")
    public String alertInvalidUsernamePassword;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("placeholder_card_number")
    public String placeholderCardNumber;

    /**
     * Each error_ key binds one message field. Adding a new error means adding a field with its
     * own annotation string that no other field in the class uses.
     */
    @SerializedName("error_unregister_card")
    public String errorUnregisterCard;

    @SerializedName("error_short_card_id")
    public String errorShortCardId;

    @SerializedName("error_no_user")
    public String errorNoUser;

    @SerializedName("error_invalid_password")
    public String errorInvalidPassword;

    @SerializedName("error_invalid_card_id")
    public String errorInvalidCardId;

    @SerializedName("error_card_length")
    public String errorCardLength;

    @SerializedName("text_alert_offers")
    public String textAlertOffers;

    /**
     * check_offers and check_personalised_offers are separate keys with separate fields.
     */
    @SerializedName("check_offers")
    public String checkOffers;

    @SerializedName("check_personalised_offers")
    public String checkPersonalisedOffers;

    @SerializedName("text_alert_forgot_password")
    public String textAlertForgotPassword;

    @SerializedName("title_alert_forgot_password")
    public String titleAlertForgotPassword;

    @SerializedName("text_alert_shop_offers")
    public String textAlertShopOffers;

    @SerializedName("text_alert_shop_offers_available")
    public String textAlertShopOffersAvailable;

    @SerializedName("subtext_alert_offers")
    public String subtextAlertOffers;

    @SerializedName("title_alert_offers")
    public String titleAlertOffers;

    /**
     * check_personlised_offers is matched letter for letter, so it is a different key from
     * check_personalised_offers. The two fields are filled, or left null, independently.
     */
    @SerializedName("check_personlised_offers")
    public String checkPersonlisedOffers;

    /**
     * error_no_user and error_no_user_with_password are likewise separate entries.
     */
    @SerializedName("error_no_user_with_password")
    public String errorNoUserWithPassword;

    @SerializedName("error_internet")
    public String errorInternet;

    @SerializedName("error_unknown")
    public String errorUnknown;

    @SerializedName("error_card_belong")
    public String errorCardBelong;

    @SerializedName("error_impossible_card_number")
    public String errorImpossibleCardNumber;
}
