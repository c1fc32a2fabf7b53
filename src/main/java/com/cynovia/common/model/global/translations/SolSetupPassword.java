package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolSetupPassword {

    /**
     * All fields are public Strings that default to null.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "placeholder_password_new")
    public String placeholderPasswordNew;

    @b(a = "placeholder_password_confirm")
    public String placeholderPasswordConfirm;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "text_login_succes")
    public String textLoginSucces;

    @b(a = "title_login_succes")
    public String titleLoginSucces;

    @b(a = "text_new_password")
    public String textNewPassword;

    @b(a = "button_ok")
    public String buttonOk;

    /**
     * The notification title and text are separate from the alert fields. A screen that shows one
     * pair does not get the other.
     */
    @b(a = "notification_title_setup_password")
    public String notificationTitleSetupPassword;

    @b(a = "notification_text_setup_password")
    public String notificationTextSetupPassword;

    @b(a = "text_alert_form")
    public String textAlertForm;

    @b(a = "text_alert_generic_error")
    public String textAlertGenericError;
}
