package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the page of changing
 * the application language.
 */
public final class SettingsLanguage {
    /**
     * Fields default to null. The alert_log_in_ok, alert_log_in_cancel and alert_log_in_message
     * keys are separate from the alert keys in other classes.
     */
    @b(a = "title_language")
    public String titleLanguage;

    @b(a = "text_opt_in")
    public String textOptIn;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "button_done")
    public String buttonDone;

    @b(a = "button_cancel")
    public String buttonCancel;

    @b(a = "alert_log_in_ok")
    public String alertLogInOk;

    @b(a = "alert_log_in_cancel")
    public String alertLogInCancel;

    @b(a = "alert_log_in_message")
    public String alertLogInMessage;
}
