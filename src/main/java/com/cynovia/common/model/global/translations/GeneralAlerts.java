package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Alert and button text used across features. All fields are public and mutable, and they stay
 * null until assigned.
 */
public final class GeneralAlerts {
    /**
     * alertButtonOk and buttonOk are two distinct fields with different annotation strings, and
     * each needs its own value.
     */
    @b(a = "alert_button_ok")
    public String alertButtonOk;
    @b(a = "button_ok")
    public String buttonOk;
    @b(a = "button_cancel")
    public String buttonCancel;
    @b(a = "alert_no_internet")
    public String alertNoInternet;
    /**
     * updateAvailable and forcedUpdate hold message text only. Nothing in this class decides
     * whether an update is forced.
     */
    @b(a = "update_available")
    public String updateAvailable;
    @b(a = "forced_update")
    public String forcedUpdate;
    @b(a = "button_update")
    public String buttonUpdate;
    @b(a = "button_dismiss")
    public String buttonDismiss;
    @b(a = "button_later")
    public String buttonLater;
    @b(a = "alert_password_mismatch_old")
    public String alertPasswordMismatchOld;
    @b(a = "title_alert_update")
    public String titleAlertUpdate;
    @b(a = "alert_accept_terms")
    public String alertAcceptTerms;
    @b(a = "alert_canceled_login")
    public String alertCanceledLogin;
    @b(a = "alert_missing_answers")
    public String alertMissingAnswers;
    @b(a = "title_alert_unknown_error")
    public String titleAlertUnknownError;
    @b(a = "text_alert_unknown_error")
    public String textAlertUnknownError;
    @b(a = "share_title")
    public String shareTitle;
}
