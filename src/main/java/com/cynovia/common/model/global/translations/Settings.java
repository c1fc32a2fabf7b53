package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Settings main page.
 */
public final class Settings {
    /**
     * Every field is a public String that defaults to null; nothing here fills gaps.
     */
    @b(a = "title_app_settings")
    public String titleAppSettings;

    @b(a = "title_notifications")
    public String titleNotifications;

    @b(a = "text_alert_shop_offers")
    public String textAlertShopOffers;

    @b(a = "title_alert_shop_offers")
    public String titleAlertShopOffers;

    @b(a = "text_alert_shop_offers_clubsmart")
    public String textAlertShopOffersClubsmart;

    @b(a = "check_clubsmart")
    public String checkClubsmart;

    @b(a = "check_miles")
    public String checkMiles;

    @b(a = "title_offers")
    public String titleOffers;

    @b(a = "text_alert_offers")
    public String textAlertOffers;

    @b(a = "title_alert_offers")
    public String titleAlertOffers;

    @b(a = "check_shell_notifications")
    public String checkShellNotifications;

    @b(a = "check_general_offers")
    public String checkGeneralOffers;

    @b(a = "check_offers")
    public String checkOffers;

    @b(a = "title_shell_accounts")
    public String titleShellAccounts;

    @b(a = "check_personalised_offers")
    public String checkPersonalisedOffers;

    @b(a = "check_frn")
    public String checkFrn;

    @b(a = "link_update_personal_details")
    public String linkUpdatePersonalDetails;

    @b(a = "link_select_language")
    public String linkSelectLanguage;

    @b(a = "link_twitter_connection")
    public String linkTwitterConnection;

    @b(a = "link_change_password")
    public String linkChangePassword;

    @b(a = "link_change_email")
    public String linkChangeEmail;

    @b(a = "link_about")
    public String linkAbout;

    @b(a = "link_terms_conditions")
    public String linkTermsConditions;

    @b(a = "link_privacy")
    public String linkPrivacy;

    @b(a = "check_drivers_club")
    public String checkDriversClub;

    @b(a = "link_log_out")
    public String linkLogOut;

    @b(a = "link_more_apps")
    public String linkMoreApps;

    @b(a = "link_help")
    public String linkHelp;

    @b(a = "link_share_app")
    public String linkShareApp;

    @b(a = "log_out_alert")
    public String logOutAlert;

    @b(a = "alert_button_cancel")
    public String alertButtonCancel;

    @b(a = "alert_button_continue")
    public String alertButtonContinue;

    @b(a = "logging_out")
    public String loggingOut;

    @b(a = "log_out_success")
    public String logOutSuccess;

    @b(a = "log_out_error")
    public String logOutError;

    @b(a = "alert_message_no_acceptance_shop_offers")
    public String alertMessageNoAcceptanceShopOffers;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "legal_general_offers")
    public String legalGeneralOffers;

    @b(a = "alert_message_change_email")
    public String alertMessageChangeEmail;

    @b(a = "alert_message_update_personal_details")
    public String alertMessageUpdatePersonalDetails;

    @b(a = "alert_button_go")
    public String alertButtonGo;

    @b(a = "title_connect_shell")
    public String titleConnectShell;

    @b(a = "update_account_error_text")
    public String updateAccountErrorText;

    @b(a = "alert_message_change_password")
    public String alertMessageChangePassword;

    /**
     * switch_on and switch_off are separate strings; nothing here ties them together.
     */
    @b(a = "switch_on")
    public String switchOn;

    @b(a = "switch_off")
    public String switchOff;

    @b(a = "title_twitter_connection")
    public String titleTwitterConnection;

    /**
     * The field name does not match the key: twitterChangeAccount carries button_change_account.
     * Renaming the field leaves the annotation string unchanged.
     */
    @b(a = "button_change_account")
    public String twitterChangeAccount;

    /**
     * Same pattern: twitterDisconnectAccount carries button_disconnect_account.
     */
    @b(a = "button_disconnect_account")
    public String twitterDisconnectAccount;

    /**
     * Four unit labels with one field each; this class holds only the labels, not a unit setting.
     */
    @b(a = "button_miles")
    public String buttonMiles;

    @b(a = "button_kilometers")
    public String buttonKilometers;

    @b(a = "button_litres")
    public String buttonLitres;

    @b(a = "button_gallons")
    public String buttonGallons;
}
