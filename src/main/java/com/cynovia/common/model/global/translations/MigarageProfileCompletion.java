/*
 * Holds hints, a dialog title and text, an OK label and an alert text that Gson maps from one JSON
 * object by the @SerializedName keys, leaving the fields of absent keys null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageProfileCompletion {
    /**
     * These hint strings carry no rules; this class holds no validation for names, dates, email or
     * phone.
     */
    @SerializedName("firstname_hint")
    public String firstnameHint;
    @SerializedName("lastname_hint")
    public String lastnameHint;
    @SerializedName("dob_hint")
    public String dobHint;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("email_hint")
    public String emailHint;
    @SerializedName("phone_hint")
    public String phoneHint;
    @SerializedName("ok_button")
    public String okButton;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("user_types_alert")
    public String userTypesAlert;
}
