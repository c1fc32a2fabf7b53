/*
 * Holds the labels and messages for the change-password form, covering the old, new and confirm
 * placeholders, mismatch and length alerts, success and failure dialogs, and connectivity texts.
 * Gson sets each public field from the key in its annotation. A key missing from the payload
 * leaves its field null and raises no error.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the page of changing password
 * under My Account tab.
 */
public final class SettingsChangePassword {
    @SerializedName("internet_needed")
    public String internetNeeded;

    @SerializedName("unknown_error")
    public String unknownError;

    @SerializedName("title_my_account")
    public String titleMyAccount;

    @SerializedName("subtitle_change_password")
    public String subtitleChangePassword;

    @SerializedName("placeholder_old_password")
    public String placeholderOldPassword;

    @SerializedName("placeholder_new_password")
    public String placeholderNewPassword;

    @SerializedName("alert_password_characters")
    public String alertPasswordCharacters;

    @SerializedName("placeholder_confirm_password")
    public String placeholderConfirmPassword;

    @SerializedName("alert_password_mismatch_new")
    public String alertPasswordMismatchNew;

    @SerializedName("text_password_changes")
    public String textPasswordChanges;

    @SerializedName("button_change_password")
    public String buttonChangePassword;

    @SerializedName("alert_password_mismatch_old")
    public String alertPasswordMismatchOld;

    @SerializedName("button_ok")
    public String buttonOk;

    /**
     * Gson matches this key exactly as written. Editing the annotation string without changing the
     * served key leaves the field null.
     */
    @SerializedName("alert_password_change_successfull")
    public String alertPasswordChangeSuccessfull;

    @SerializedName("alert_password_change_failed")
    public String alertPasswordChangeFailed;

    /**
     * This no-internet alert is a different key from internet_needed, so each can carry its own
     * text, and either can be null on its own.
     */
    @SerializedName("alert_no_internet")
    public String alertNoInternet;

    @SerializedName("password_change_success_ok_button")
    public String passwordChangeSuccessOkButton;

    @SerializedName("password_change_fail_old_password")
    public String passwordChangeFailOldPassword;

    @SerializedName("error_dialog_title")
    public String errorDialogTitle;

    @SerializedName("password_change_success")
    public String passwordChangeSuccess;

    @SerializedName("alert_missing_fields")
    public String alertMissingFields;
}
