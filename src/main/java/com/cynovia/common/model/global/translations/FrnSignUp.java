package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * String fields for the sign-up screens, each tied to the string in its annotation. Every field is
 * public, mutable and starts as null, so a reader that runs before a value is set gets null and
 * has to supply its own fallback.
 */
public final class FrnSignUp {
    @b(a = "alert_address_invalid")
    public String alertAddressInvalid;
    @b(a = "alert_email_format")
    public String alertEmailFormat;
    @b(a = "alert_email_in_use")
    public String alertEmailInUse;
    @b(a = "alert_email_match")
    public String alertEmailMatch;
    @b(a = "alert_fill_required_fields")
    public String alertFillRequiredFields;
    @b(a = "alert_first_name_invalid")
    public String alertFirstNameInvalid;
    @b(a = "alert_last_name_invalid")
    public String alertLastNameInvalid;
    @b(a = "alert_general_error")
    public String alertGeneralError;
    @b(a = "alert_password_invalid")
    public String alertPasswordInvalid;
    @b(a = "alert_password_length")
    public String alertPasswordLength;
    @b(a = "alert_password_match")
    public String alertPasswordMatch;
    @b(a = "alert_phone_number_invalid")
    public String alertPhoneNumberInvalid;
    @b(a = "alert_phone_number_in_use")
    public String alertPhoneNumberInUse;
    @b(a = "alert_time_out")
    public String alertTimeOut;
    /**
     * ageTolow copies its annotation string "age_tolow" exactly. If either the field or the string
     * is renamed, rename the other to match.
     */
    @b(a = "age_tolow")
    public String ageTolow;
    @b(a = "button_continue")
    public String buttonContinue;
    @b(a = "button_go_to_log_in")
    public String buttonGoToLogIn;
    /**
     * This buttonOk is a separate field from GeneralAlerts.buttonOk, even though both carry
     * "button_ok". Setting one never changes the other.
     */
    @b(a = "button_ok")
    public String buttonOk;
    /**
     * The confirm fields are distinct from placeholderEmail and placeholderPassword, so each of
     * the four needs its own value.
     */
    @b(a = "placeholder_confirm_email")
    public String placeholderConfirmEmail;
    @b(a = "placeholder_first_name")
    public String placeholderFirstName;
    @b(a = "placeholder_last_name")
    public String placeholderLastName;
    @b(a = "placeholder_confirm_password")
    public String placeholderConfirmPassword;
    @b(a = "placeholder_password")
    public String placeholderPassword;
    @b(a = "placeholder_date_of_birth")
    public String placeholderDateOfBirth;
    @b(a = "placeholder_zip_code")
    public String placeholderZipCode;
    @b(a = "placeholder_email")
    public String placeholderEmail;
    @b(a = "placeholder_mobile_phone")
    public String placeholderMobilePhone;
    @b(a = "placeholder_security_question")
    public String placeholderSecurityQuestion;
    @b(a = "placeholder_security_answer")
    public String placeholderSecurityAnswer;
    @b(a = "title_sign_up")
    public String titleSignUp;
    @b(a = "subtitle_sign_up")
    public String subtitleSignUp;
    @b(a = "text_sign_up")
    public String textSignUp;
    @b(a = "text_sign_up_two")
    public String textSignUpTwo;
    @b(a = "text_splash_error")
    public String textSplashError;
    @b(a = "text_promotional_emails")
    public String textPromotionalEmails;
    @b(a = "text_account_information")
    public String textAccountInformation;
    @b(a = "text_accept_terms")
    public String textAcceptTerms;
    @b(a = "text_email_confirmation")
    public String textEmailConfirmation;
    @b(a = "text_read_terms")
    public String textReadTerms;
    @b(a = "subtitle_welcome")
    public String subtitleWelcome;
}
