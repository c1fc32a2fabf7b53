package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the page
 * for modifying personal details under My Account tab.
 */
public final class SettingsAccountPersonalDetails {
    /**
     * Fields default to null. This class holds only label and message text, not the personal
     * details themselves.
     */
    @b(a = "no_internet")
    public String noInternet;

    @b(a = "placeholder_first_name")
    public String placeholderFirstName;

    @b(a = "placeholder_last_name")
    public String placeholderLastName;

    @b(a = "placeholder_email")
    public String placeholderEmail;

    @b(a = "title_my_account")
    public String titleMyAccount;

    @b(a = "link_award_type")
    public String linkAwardType;

    @b(a = "placeholder_award_type")
    public String placeholderAwardType;

    @b(a = "placeholder_home_phone")
    public String placeholderHomePhone;

    @b(a = "placeholder_mobile_phone")
    public String placeholderMobilePhone;

    @b(a = "subtitle_personal_details")
    public String subtitlePersonalDetails;

    @b(a = "placeholder_city")
    public String placeholderCity;

    @b(a = "placeholder_country")
    public String placeholderCountry;

    @b(a = "placeholder_street")
    public String placeholderStreet;

    @b(a = "placeholder_street_number")
    public String placeholderStreetNumber;

    @b(a = "placeholder_postal_code")
    public String placeholderPostalCode;

    @b(a = "driver_types_title")
    public String driverTypesTitle;

    @b(a = "check_car_driver")
    public String checkCarDriver;

    @b(a = "check_car_driver_business")
    public String checkCarDriverBusiness;

    @b(a = "check_trucker")
    public String checkTrucker;

    @b(a = "check_van_driver")
    public String checkVanDriver;

    @b(a = "motorist_types_title")
    public String motoristTypesTitle;

    @b(a = "check_biker")
    public String checkBiker;

    @b(a = "eurocard_title")
    public String eurocardTitle;

    /**
     * The yes and no options are two separate strings.
     */
    @b(a = "check_eurocard_yes")
    public String checkEurocardYes;

    @b(a = "check_eurocard_no")
    public String checkEurocardNo;

    @b(a = "button_save_changes")
    public String buttonSaveChanges;

    @b(a = "delete_profile")
    public String deleteProfile;

    @b(a = "delete_profile_alert")
    public String deleteProfileAlert;

    @b(a = "alert_title")
    public String alertTitle;

    @b(a = "alert_ok")
    public String alertOk;

    @b(a = "alert_email_format")
    public String alertEmailFormat;

    @b(a = "alert_postcode_format")
    public String alertPostcodeFormat;

    @b(a = "alert_changes_saved")
    public String alertChangesSaved;

    @b(a = "form_not_complete")
    public String formNotComplete;

    @b(a = "configure_sequrity_question_error_message")
    public String configureSequrityQuestionErrorMessage;

    @b(a = "placeholder_gender")
    public String placeholderGender;
}
