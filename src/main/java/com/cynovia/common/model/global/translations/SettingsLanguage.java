/*
 * Holds the labels for the language selection page and its log-in alert. Gson fills each field
 * from its annotated key, and a missing key leaves the field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the page of changing
 * the application language.
 */
public final class SettingsLanguage {
    @SerializedName("title_language")
    public String titleLanguage;

    @SerializedName("text_opt_in")
    public String textOptIn;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("button_done")
    public String buttonDone;

    @SerializedName("button_cancel")
    public String buttonCancel;

    /**
     * The log-in alert's OK text, cancel text and message are three independent keys.
     */
    @SerializedName("alert_log_in_ok")
    public String alertLogInOk;

    @SerializedName("alert_log_in_cancel")
    public String alertLogInCancel;

    @SerializedName("alert_log_in_message")
    public String alertLogInMessage;
}
