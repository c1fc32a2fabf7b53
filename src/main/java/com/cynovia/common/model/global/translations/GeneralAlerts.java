/*
 * Collects alert, button and title text values that Gson fills from a JSON object by the
 * @SerializedName keys; a key missing from the JSON leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class GeneralAlerts {
    /**
     * alert_button_ok and button_ok are separate keys bound to separate fields; the JSON may give
     * them different values and neither falls back to the other.
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("button_cancel")
    public String buttonCancel;
    @SerializedName("alert_no_internet")
    public String alertNoInternet;
    /**
     * updateAvailable and forcedUpdate hold only text; nothing in this class decides whether an
     * update is offered or forced.
     */
    @SerializedName("update_available")
    public String updateAvailable;
    @SerializedName("forced_update")
    public String forcedUpdate;
    @SerializedName("button_update")
    public String buttonUpdate;
    @SerializedName("button_dismiss")
    public String buttonDismiss;
    @SerializedName("button_later")
    public String buttonLater;
    @SerializedName("alert_password_mismatch_old")
    public String alertPasswordMismatchOld;
    @SerializedName("title_alert_update")
    public String titleAlertUpdate;
    @SerializedName("alert_accept_terms")
    public String alertAcceptTerms;
    @SerializedName("alert_canceled_login")
    public String alertCanceledLogin;
    @SerializedName("alert_missing_answers")
    public String alertMissingAnswers;
    @SerializedName("title_alert_unknown_error")
    public String titleAlertUnknownError;
    @SerializedName("text_alert_unknown_error")
    public String textAlertUnknownError;
    @SerializedName("share_title")
    public String shareTitle;
}
