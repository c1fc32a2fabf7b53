/*
 * Holds the login screen's strings: titles, the login button, the forgot-password link, input
 * validation alerts, offer consent texts, placeholders and service failure alerts. Gson binds each
 * field to the key in its annotation. Fields stay null when the payload lacks their keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_LOG_IN strings
 *
 */
public final class FrnLogIn {

    @SerializedName("title_log_in")
    public String titleLogIn;
    @SerializedName("subtitle_frn_log_in")
    public String subtitleFrnLogIn;
    @SerializedName("text_log_in")
    public String textLogIn;
    @SerializedName("button_log_in")
    public String buttonLogIn;
    @SerializedName("link_forgot_password")
    public String linkForgotPassword;
    /**
     * Four validation alerts cover an invalid email, an empty email, an empty password and both
     * empty. This class only stores them and holds no check logic.
     */
    @SerializedName("alert_email_invalid")
    public String alertEmailInvalid;
    @SerializedName("alert_email_empty")
    public String alertEmailEmpty;
    @SerializedName("alert_password_empty")
    public String alertPasswordEmpty;
    @SerializedName("alert_email_password_empty")
    public String alertEmailPasswordEmpty;
    @SerializedName("check_personalised_offers")
    public String checkPersonalisedOffers;
    @SerializedName("button_continue")
    public String buttonContinue;
    /**
     * The email and password placeholders sit apart from placeholder_card_number at the end, but
     * all three bind the same way.
     */
    @SerializedName("placeholder_email")
    public String placeholderEmail;
    @SerializedName("placeholder_password")
    public String placeholderPassword;
    @SerializedName("text_alert_offers")
    public String textAlertOffers;
    @SerializedName("title_alert_offers")
    public String titleAlertOffers;
    /**
     * button_ok and alert_button_ok are different keys that feed buttonOk and alertButtonOk
     * separately.
     */
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("alert_text_invalid_credentials")
    public String alertTextInvalidCredentials;
    @SerializedName("alert_title_invalid_card")
    public String alertTitleInvalidCard;
    /**
     * The service, request and no-internet alerts are separate keys, each null when the payload
     * omits it.
     */
    @SerializedName("alert_service_not_available")
    public String alertServiceNotAvailable;
    @SerializedName("alert_request_failed")
    public String alertRequestFailed;
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("alert_no_internet")
    public String alertNoInternet;
    @SerializedName("placeholder_card_number")
    public String placeholderCardNumber;
}
