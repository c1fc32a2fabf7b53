package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the page of changing email address
 * under My Account tab.
 */
public final class SettingsChangeEmail {
    /**
     * Fields default to null. internet_needed, unknown_error, title_my_account, button_ok,
     * error_dialog_title and alert_missing_fields recur in SettingsChangePassword as separate
     * fields.
     */
    @b(a = "internet_needed")
    public String internetNeeded;

    @b(a = "unknown_error")
    public String unknownError;

    @b(a = "title_my_account")
    public String titleMyAccount;

    @b(a = "subtitle_change_email")
    public String subtitleChangeEmail;

    @b(a = "placeholder_new_email")
    public String placeholderNewEmail;

    /**
     * Two mismatch messages, one keyed _new and one _old, each with its own field.
     */
    @b(a = "alert_email_mismatch_new")
    public String alertEmailMismatchNew;

    @b(a = "placeholder_confirm_email")
    public String placeholderConfirmEmail;

    @b(a = "alert_email_mismatch_old")
    public String alertEmailMismatchOld;

    @b(a = "text_email_changes")
    public String textEmailChanges;

    @b(a = "button_change_email")
    public String buttonChangeEmail;

    @b(a = "alert_email_characters")
    public String alertEmailCharacters;

    @b(a = "button_ok")
    public String buttonOk;

    @b(a = "alert_email_change_successfull")
    public String alertEmailChangeSuccessfull;

    @b(a = "alert_email_change_failed")
    public String alertEmailChangeFailed;

    @b(a = "placeholder_old_email")
    public String placeholderOldEmail;

    @b(a = "alert_missing_fields")
    public String alertMissingFields;

    @b(a = "error_dialog_title")
    public String errorDialogTitle;

    @b(a = "email_change_success_ok_button")
    public String emailChangeSuccessOkButton;

    @b(a = "email_change_success")
    public String emailChangeSuccess;

    @b(a = "email_change_fail_old_email")
    public String emailChangeFailOldEmail;
}
