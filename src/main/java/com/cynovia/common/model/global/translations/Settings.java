/*
 * Gathers every label shown on the main settings page, read by Gson into public string fields from
 * one JSON object. The labels cover notification check boxes, account links, log-out prompts and
 * results, alert buttons, switch captions and unit choices. Gson binds each field only to the key
 * in its annotation. A missing key leaves its field null and an unknown key is ignored. The class
 * only stores text and does not decide when any label is shown.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Settings main page.
 */
public final class Settings {
    @SerializedName("title_app_settings")
    public String titleAppSettings;

    @SerializedName("title_notifications")
    public String titleNotifications;

    @SerializedName("text_alert_shop_offers")
    public String textAlertShopOffers;

    @SerializedName("title_alert_shop_offers")
    public String titleAlertShopOffers;

    @SerializedName("text_alert_shop_offers_clubsmart")
    public String textAlertShopOffersClubsmart;

    @SerializedName("check_clubsmart")
    public String checkClubsmart;

    @SerializedName("check_miles")
    public String checkMiles;

    @SerializedName("title_offers")
    public String titleOffers;

    @SerializedName("text_alert_offers")
    public String textAlertOffers;

    @SerializedName("title_alert_offers")
    public String titleAlertOffers;

    @SerializedName("check_shell_notifications")
    public String checkShellNotifications;

    @SerializedName("check_general_offers")
    public String checkGeneralOffers;

    @SerializedName("check_offers")
    public String checkOffers;

    @SerializedName("title_shell_accounts")
    public String titleShellAccounts;

    @SerializedName("check_personalised_offers")
    public String checkPersonalisedOffers;

    @SerializedName("check_frn")
    public String checkFrn;

    @SerializedName("link_update_personal_details")
    public String linkUpdatePersonalDetails;

    @SerializedName("link_select_language")
    public String linkSelectLanguage;

    @SerializedName("link_twitter_connection")
    public String linkTwitterConnection;

    @SerializedName("link_change_password")
    public String linkChangePassword;

    @SerializedName("link_change_email")
    public String linkChangeEmail;

    @SerializedName("link_about")
    public String linkAbout;

    @SerializedName("link_terms_conditions")
    public String linkTermsConditions;

    @SerializedName("link_privacy")
    public String linkPrivacy;

    @SerializedName("check_drivers_club")
    public String checkDriversClub;

    @SerializedName("link_log_out")
    public String linkLogOut;

    @SerializedName("link_more_apps")
    public String linkMoreApps;

    @SerializedName("link_help")
    public String linkHelp;

    @SerializedName("link_share_app")
    public String linkShareApp;

    /**
     * The log-out prompt, progress text, success text and error text are independent keys, so each
     * stage of logging out can be translated separately.
     */
    @SerializedName("log_out_alert")
    public String logOutAlert;

    @SerializedName("alert_button_cancel")
    public String alertButtonCancel;

    @SerializedName("alert_button_continue")
    public String alertButtonContinue;

    @SerializedName("logging_out")
    public String loggingOut;

    @SerializedName("log_out_success")
    public String logOutSuccess;

    @SerializedName("log_out_error")
    public String logOutError;

    @SerializedName("alert_message_no_acceptance_shop_offers")
    public String alertMessageNoAcceptanceShopOffers;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("legal_general_offers")
    public String legalGeneralOffers;

    @SerializedName("alert_message_change_email")
    public String alertMessageChangeEmail;

    @SerializedName("alert_message_update_personal_details")
    public String alertMessageUpdatePersonalDetails;

    @SerializedName("alert_button_go")
    public String alertButtonGo;

    @SerializedName("title_connect_shell")
    public String titleConnectShell;

    @SerializedName("update_account_error_text")
    public String updateAccountErrorText;

    @SerializedName("alert_message_change_password")
    public String alertMessageChangePassword;

    /**
     * The on and off captions are shared by the switches on this page rather than kept per switch.
     */
    @SerializedName("switch_on")
    public String switchOn;

    @SerializedName("switch_off")
    public String switchOff;

    @SerializedName("title_twitter_connection")
    public String titleTwitterConnection;

    /**
     * The Java names of this field and the next do not echo their JSON keys. Gson reads only the
     * annotation string, so trace these translations by the key, not by the field name.
     */
    @SerializedName("button_change_account")
    public String twitterChangeAccount;

    @SerializedName("button_disconnect_account")
    public String twitterDisconnectAccount;

    /**
     * These four fields form two pairs of unit labels, one for distance (miles, kilometres) and
     * one for volume (litres, gallons). Storing a label does not convert any value.
     */
    @SerializedName("button_miles")
    public String buttonMiles;

    @SerializedName("button_kilometers")
    public String buttonKilometers;

    @SerializedName("button_litres")
    public String buttonLitres;

    @SerializedName("button_gallons")
    public String buttonGallons;
}
