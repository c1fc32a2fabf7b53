package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_LOG_IN strings
 *
 */
public final class FrnLogIn {

    /**
     * Login screen strings, including validation alerts, offers opt-in text, placeholders and
     * service errors.
     */
    @com.google.gson.a.b(a = "title_log_in")
    public String titleLogIn;
    @com.google.gson.a.b(a = "subtitle_frn_log_in")
    public String subtitleFrnLogIn;
    @com.google.gson.a.b(a = "text_log_in")
    public String textLogIn;
    @com.google.gson.a.b(a = "button_log_in")
    public String buttonLogIn;
    @com.google.gson.a.b(a = "link_forgot_password")
    public String linkForgotPassword;
    /**
     * Four validation messages: invalid email, empty email, empty password, and both empty. The
     * class holds no rule for picking one, so the caller decides which applies.
     */
    @com.google.gson.a.b(a = "alert_email_invalid")
    public String alertEmailInvalid;
    @com.google.gson.a.b(a = "alert_email_empty")
    public String alertEmailEmpty;
    @com.google.gson.a.b(a = "alert_password_empty")
    public String alertPasswordEmpty;
    @com.google.gson.a.b(a = "alert_email_password_empty")
    public String alertEmailPasswordEmpty;
    @com.google.gson.a.b(a = "check_personalised_offers")
    public String checkPersonalisedOffers;
    @com.google.gson.a.b(a = "button_continue")
    public String buttonContinue;
    @com.google.gson.a.b(a = "placeholder_email")
    public String placeholderEmail;
    @com.google.gson.a.b(a = "placeholder_password")
    public String placeholderPassword;
    @com.google.gson.a.b(a = "text_alert_offers")
    public String textAlertOffers;
    @com.google.gson.a.b(a = "title_alert_offers")
    public String titleAlertOffers;
    /**
     * buttonOk and alertButtonOk are separate fields with separate quoted names.
     */
    @com.google.gson.a.b(a = "button_ok")
    public String buttonOk;
    @com.google.gson.a.b(a = "alert_text_invalid_credentials")
    public String alertTextInvalidCredentials;
    @com.google.gson.a.b(a = "alert_title_invalid_card")
    public String alertTitleInvalidCard;
    @com.google.gson.a.b(a = "alert_service_not_available")
    public String alertServiceNotAvailable;
    @com.google.gson.a.b(a = "alert_request_failed")
    public String alertRequestFailed;
    @com.google.gson.a.b(a = "alert_button_ok")
    public String alertButtonOk;
    @com.google.gson.a.b(a = "alert_no_internet")
    public String alertNoInternet;
    @com.google.gson.a.b(a = "placeholder_card_number")
    public String placeholderCardNumber;
}
