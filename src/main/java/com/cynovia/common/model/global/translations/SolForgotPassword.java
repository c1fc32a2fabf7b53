package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolForgotPassword {

    /**
     * All fields are public Strings and default to null. Placeholders, alert titles and alert
     * texts are kept as separate fields.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "text_no_connection")
    public String textNoConnection;

    @b(a = "placeholder_card_number")
    public String placeholderCardNumber;

    @b(a = "placeholder_date_of_birth")
    public String placeholderDateOfBirth;

    @b(a = "placeholder_email")
    public String placeholderEmail;

    @b(a = "placeholder_confirm_email")
    public String placeholderConfirmEmail;

    @b(a = "text_forgot_password")
    public String textForgotPassword;

    @b(a = "link_security_question")
    public String linkSecurityQuestion;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "text_alert_forgot_password")
    public String textAlertForgotPassword;

    /**
     * The form-error alert has a generic text plus specific variants for e-mail, mismatched
     * e-mail, empty card numbers and empty date of birth. Each is its own field, and none falls
     * back to another when null.
     */
    @b(a = "text_alert_form_error")
    public String textAlertFormError;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "button_done")
    public String buttonDone;

    @b(a = "title_alert_forgot_password")
    public String titleAlertForgotPassword;

    @b(a = "text_alert_form_error_email")
    public String textAlertFormErrorEmail;

    @b(a = "placeholder_security_answer")
    public String placeholderSecurityAnswer;

    @b(a = "title_alert_form_error")
    public String titleAlertFormError;

    @b(a = "text_alert_form_error_mismatch_email")
    public String textAlertFormErrorMismatchEmail;

    @b(a = "text_alert_form_error_empty_card_numbers")
    public String textAlertFormErrorEmptyCardNumbers;

    @b(a = "text_alert_form_error_empty_date_of_birth")
    public String textAlertFormErrorEmptyDateOfBirth;
}
