/*
 * Supplies the forgot-password form texts (placeholders, alerts and buttons) as public Strings
 * that Gson copies from a JSON object by the exact key in each annotation. There is no validation
 * and no default, so any key the input omits leaves its field null for the reader to handle.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolForgotPassword {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_no_connection")
    public String textNoConnection;

    @SerializedName("placeholder_card_number")
    public String placeholderCardNumber;

    @SerializedName("placeholder_date_of_birth")
    public String placeholderDateOfBirth;

    @SerializedName("placeholder_email")
    public String placeholderEmail;

    @SerializedName("placeholder_confirm_email")
    public String placeholderConfirmEmail;

    @SerializedName("text_forgot_password")
    public String textForgotPassword;

    @SerializedName("link_security_question")
    public String linkSecurityQuestion;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("text_alert_forgot_password")
    public String textAlertForgotPassword;

    /**
     * Form-error texts come from one general key and from specific keys for email, mismatched
     * email, empty card numbers and empty date of birth, each bound to its own field.
     */
    @SerializedName("text_alert_form_error")
    public String textAlertFormError;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("button_done")
    public String buttonDone;

    @SerializedName("title_alert_forgot_password")
    public String titleAlertForgotPassword;

    @SerializedName("text_alert_form_error_email")
    public String textAlertFormErrorEmail;

    @SerializedName("placeholder_security_answer")
    public String placeholderSecurityAnswer;

    /**
     * The form-error alert gets its title and its text from separate keys.
     */
    @SerializedName("title_alert_form_error")
    public String titleAlertFormError;

    @SerializedName("text_alert_form_error_mismatch_email")
    public String textAlertFormErrorMismatchEmail;

    @SerializedName("text_alert_form_error_empty_card_numbers")
    public String textAlertFormErrorEmptyCardNumbers;

    @SerializedName("text_alert_form_error_empty_date_of_birth")
    public String textAlertFormErrorEmptyDateOfBirth;
}
