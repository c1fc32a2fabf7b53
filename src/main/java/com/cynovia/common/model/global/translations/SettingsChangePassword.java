package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the page of changing password
 * under My Account tab.
 */
public final class SettingsChangePassword {
    /**
     * Fields default to null. Several keys are shared with SettingsChangeEmail, but each class
     * keeps its own values; alert_no_internet exists here alongside internet_needed.
     */
    @b(a = "internet_needed")
    public String internetNeeded;

    @b(a = "unknown_error")
    public String unknownError;

    @b(a = "title_my_account")
    public String titleMyAccount;

    @b(a = "subtitle_change_password")
    public String subtitleChangePassword;

    @b(a = "placeholder_old_password")
    public String placeholderOldPassword;

    @b(a = "placeholder_new_password")
    public String placeholderNewPassword;

    @b(a = "alert_password_characters")
    public String alertPasswordCharacters;

    @b(a = "placeholder_confirm_password")
    public String placeholderConfirmPassword;

    @b(a = "alert_password_mismatch_new")
    public String alertPasswordMismatchNew;

    @b(a = "text_password_changes")
    public String textPasswordChanges;

    @b(a = "button_change_password")
    public String buttonChangePassword;

    @b(a = "alert_password_mismatch_old")
    public String alertPasswordMismatchOld;

    @b(a = "button_ok")
    public String buttonOk;

    @b(a = "alert_password_change_successfull")
    public String alertPasswordChangeSuccessfull;

    @b(a = "alert_password_change_failed")
    public String alertPasswordChangeFailed;

    @b(a = "alert_no_internet")
    public String alertNoInternet;

    @b(a = "password_change_success_ok_button")
    public String passwordChangeSuccessOkButton;

    @b(a = "password_change_fail_old_password")
    public String passwordChangeFailOldPassword;

    @b(a = "error_dialog_title")
    public String errorDialogTitle;

    @b(a = "password_change_success")
    public String passwordChangeSuccess;

    @b(a = "alert_missing_fields")
    public String alertMissingFields;
}
