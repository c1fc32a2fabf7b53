/*
 * Holds the labels for the personal details form under the account area, including field
 * placeholders, driver-type check boxes, a yes/no choice, save and delete actions, and validation
 * alerts. Gson fills each public field from the key in its annotation. A key absent from the
 * payload leaves its field null. The class holds text only, so validation rules live wherever
 * these messages are raised.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the page
 * for modifying personal details under My Account tab.
 */
public final class SettingsAccountPersonalDetails {
    @SerializedName("no_internet")
    public String noInternet;

    @SerializedName("placeholder_first_name")
    public String placeholderFirstName;

    @SerializedName("placeholder_last_name")
    public String placeholderLastName;

    @SerializedName("placeholder_email")
    public String placeholderEmail;

    @SerializedName("title_my_account")
    public String titleMyAccount;

    @SerializedName("link_award_type")
    public String linkAwardType;

    @SerializedName("placeholder_award_type")
    public String placeholderAwardType;

    @SerializedName("placeholder_home_phone")
    public String placeholderHomePhone;

    @SerializedName("placeholder_mobile_phone")
    public String placeholderMobilePhone;

    @SerializedName("subtitle_personal_details")
    public String subtitlePersonalDetails;

    @SerializedName("placeholder_city")
    public String placeholderCity;

    @SerializedName("placeholder_country")
    public String placeholderCountry;

    @SerializedName("placeholder_street")
    public String placeholderStreet;

    @SerializedName("placeholder_street_number")
    public String placeholderStreetNumber;

    @SerializedName("placeholder_postal_code")
    public String placeholderPostalCode;

    @SerializedName("driver_types_title")
    public String driverTypesTitle;

    @SerializedName("check_car_driver")
    public String checkCarDriver;

    @SerializedName("check_car_driver_business")
    public String checkCarDriverBusiness;

    @SerializedName("check_trucker")
    public String checkTrucker;

    @SerializedName("check_van_driver")
    public String checkVanDriver;

    @SerializedName("motorist_types_title")
    public String motoristTypesTitle;

    @SerializedName("check_biker")
    public String checkBiker;

    @SerializedName("eurocard_title")
    public String eurocardTitle;

    /**
     * The yes and no answers are two separate keys, so both must be present for the choice to show
     * two labelled options.
     */
    @SerializedName("check_eurocard_yes")
    public String checkEurocardYes;

    @SerializedName("check_eurocard_no")
    public String checkEurocardNo;

    @SerializedName("button_save_changes")
    public String buttonSaveChanges;

    @SerializedName("delete_profile")
    public String deleteProfile;

    @SerializedName("delete_profile_alert")
    public String deleteProfileAlert;

    @SerializedName("alert_title")
    public String alertTitle;

    @SerializedName("alert_ok")
    public String alertOk;

    /**
     * Only the message text for an invalid email or postcode is stored here. No format is checked
     * in this class.
     */
    @SerializedName("alert_email_format")
    public String alertEmailFormat;

    @SerializedName("alert_postcode_format")
    public String alertPostcodeFormat;

    @SerializedName("alert_changes_saved")
    public String alertChangesSaved;

    @SerializedName("form_not_complete")
    public String formNotComplete;

    /**
     * Gson matches this key string exactly as written. Keep the annotation identical to the served
     * key even if the Java field is renamed.
     */
    @SerializedName("configure_sequrity_question_error_message")
    public String configureSequrityQuestionErrorMessage;

    @SerializedName("placeholder_gender")
    public String placeholderGender;
}
