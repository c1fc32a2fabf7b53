/*
 * Holds a flat set of text values that Gson fills from a JSON object, one public String per key
 * named in each @SerializedName annotation. Gson matches on the annotation value, not on the Java
 * field name, so a field may be renamed freely while the annotation string must stay exactly as
 * the JSON spells it. A key absent from the JSON leaves its field null, and JSON keys with no
 * matching annotation are skipped, so any entry may read as null. The class has no behaviour of
 * its own and is only read after deserialization.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Declared final with only the implicit no-argument constructor, which Gson uses to create the
 * instance before setting the fields by reflection.
 */
public final class FrnSignUp {
    /**
     * The alert_ keys come first, then button_, placeholder_, title and text_ keys; the order of
     * declaration has no effect on how Gson maps them.
     */
    @SerializedName("alert_address_invalid")
    public String alertAddressInvalid;
    @SerializedName("alert_email_format")
    public String alertEmailFormat;
    @SerializedName("alert_email_in_use")
    public String alertEmailInUse;
    @SerializedName("alert_email_match")
    public String alertEmailMatch;
    @SerializedName("alert_fill_required_fields")
    public String alertFillRequiredFields;
    @SerializedName("alert_first_name_invalid")
    public String alertFirstNameInvalid;
    @SerializedName("alert_last_name_invalid")
    public String alertLastNameInvalid;
    @SerializedName("alert_general_error")
    public String alertGeneralError;
    @SerializedName("alert_password_invalid")
    public String alertPasswordInvalid;
    @SerializedName("alert_password_length")
    public String alertPasswordLength;
    @SerializedName("alert_password_match")
    public String alertPasswordMatch;
    @SerializedName("alert_phone_number_invalid")
    public String alertPhoneNumberInvalid;
    @SerializedName("alert_phone_number_in_use")
    public String alertPhoneNumberInUse;
    @SerializedName("alert_time_out")
    public String alertTimeOut;
    /**
     * Unlike its neighbours this key has no alert_ prefix; Gson still maps it purely by the
     * annotation string.
     */
    @SerializedName("age_tolow")
    public String ageTolow;
    @SerializedName("button_continue")
    public String buttonContinue;
    @SerializedName("button_go_to_log_in")
    public String buttonGoToLogIn;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("placeholder_confirm_email")
    public String placeholderConfirmEmail;
    @SerializedName("placeholder_first_name")
    public String placeholderFirstName;
    @SerializedName("placeholder_last_name")
    public String placeholderLastName;
    @SerializedName("placeholder_confirm_password")
    public String placeholderConfirmPassword;
    @SerializedName("placeholder_password")
    public String placeholderPassword;
    @SerializedName("placeholder_date_of_birth")
    public String placeholderDateOfBirth;
    @SerializedName("placeholder_zip_code")
    public String placeholderZipCode;
    @SerializedName("placeholder_email")
    public String placeholderEmail;
    @SerializedName("placeholder_mobile_phone")
    public String placeholderMobilePhone;
    @SerializedName("placeholder_security_question")
    public String placeholderSecurityQuestion;
    @SerializedName("placeholder_security_answer")
    public String placeholderSecurityAnswer;
    @SerializedName("title_sign_up")
    public String titleSignUp;
    @SerializedName("subtitle_sign_up")
    public String subtitleSignUp;
    @SerializedName("text_sign_up")
    public String textSignUp;
    @SerializedName("text_sign_up_two")
    public String textSignUpTwo;
    @SerializedName("text_splash_error")
    public String textSplashError;
    @SerializedName("text_promotional_emails")
    public String textPromotionalEmails;
    @SerializedName("text_account_information")
    public String textAccountInformation;
    @SerializedName("text_accept_terms")
    public String textAcceptTerms;
    @SerializedName("text_email_confirmation")
    public String textEmailConfirmation;
    @SerializedName("text_read_terms")
    public String textReadTerms;
    @SerializedName("subtitle_welcome")
    public String subtitleWelcome;
}
