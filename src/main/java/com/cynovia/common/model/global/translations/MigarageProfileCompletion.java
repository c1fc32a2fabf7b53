package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Profile completion text. Field names use "firstname" and "lastname" as single words, following
 * their annotation strings.
 */
public final class MigarageProfileCompletion {
    @b(a = "firstname_hint")
    public String firstnameHint;
    @b(a = "lastname_hint")
    public String lastnameHint;
    @b(a = "dob_hint")
    public String dobHint;
    @b(a = "dialog_title")
    public String dialogTitle;
    @b(a = "dialog_text")
    public String dialogText;
    @b(a = "email_hint")
    public String emailHint;
    @b(a = "phone_hint")
    public String phoneHint;
    @b(a = "ok_button")
    public String okButton;
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
    @b(a = "actionbar_title")
    public String actionbarTitle;
    /**
     * userTypesAlert is separate from okButton and the dialog fields.
     */
    @b(a = "user_types_alert")
    public String userTypesAlert;
}
