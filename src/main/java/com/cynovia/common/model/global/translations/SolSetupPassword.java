/*
 * Holds the password-setup screen texts as public Strings that Gson copies from matching JSON
 * keys: new and confirm placeholders, success and notification messages, alerts and buttons. Keys
 * absent from the JSON leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolSetupPassword {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("placeholder_password_new")
    public String placeholderPasswordNew;

    @SerializedName("placeholder_password_confirm")
    public String placeholderPasswordConfirm;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("text_login_succes")
    public String textLoginSucces;

    @SerializedName("title_login_succes")
    public String titleLoginSucces;

    @SerializedName("text_new_password")
    public String textNewPassword;

    @SerializedName("button_ok")
    public String buttonOk;

    /**
     * The notification title and text come from two separate keys and are filled independently.
     */
    @SerializedName("notification_title_setup_password")
    public String notificationTitleSetupPassword;

    @SerializedName("notification_text_setup_password")
    public String notificationTextSetupPassword;

    @SerializedName("text_alert_form")
    public String textAlertForm;

    @SerializedName("text_alert_generic_error")
    public String textAlertGenericError;
}
