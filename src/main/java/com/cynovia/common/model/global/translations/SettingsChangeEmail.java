/*
 * Holds the labels and messages for the change-email form, covering placeholders, mismatch and
 * format alerts, success and failure dialogs, and connectivity errors. Gson maps each JSON key in
 * an annotation to its public field. Missing keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the page of changing email address
 * under My Account tab.
 */
public final class SettingsChangeEmail {
    @SerializedName("internet_needed")
    public String internetNeeded;

    @SerializedName("unknown_error")
    public String unknownError;

    @SerializedName("title_my_account")
    public String titleMyAccount;

    @SerializedName("subtitle_change_email")
    public String subtitleChangeEmail;

    @SerializedName("placeholder_new_email")
    public String placeholderNewEmail;

    /**
     * Separate keys cover a new email that differs from its confirmation and an old email that
     * does not match. The caller chooses which one to show.
     */
    @SerializedName("alert_email_mismatch_new")
    public String alertEmailMismatchNew;

    @SerializedName("placeholder_confirm_email")
    public String placeholderConfirmEmail;

    @SerializedName("alert_email_mismatch_old")
    public String alertEmailMismatchOld;

    @SerializedName("text_email_changes")
    public String textEmailChanges;

    @SerializedName("button_change_email")
    public String buttonChangeEmail;

    @SerializedName("alert_email_characters")
    public String alertEmailCharacters;

    @SerializedName("button_ok")
    public String buttonOk;

    /**
     * The annotation string has to match the served key character for character. Otherwise this
     * field stays null.
     */
    @SerializedName("alert_email_change_successfull")
    public String alertEmailChangeSuccessfull;

    @SerializedName("alert_email_change_failed")
    public String alertEmailChangeFailed;

    @SerializedName("placeholder_old_email")
    public String placeholderOldEmail;

    @SerializedName("alert_missing_fields")
    public String alertMissingFields;

    @SerializedName("error_dialog_title")
    public String errorDialogTitle;

    @SerializedName("email_change_success_ok_button")
    public String emailChangeSuccessOkButton;

    @SerializedName("email_change_success")
    public String emailChangeSuccess;

    @SerializedName("email_change_fail_old_email")
    public String emailChangeFailOldEmail;
}
