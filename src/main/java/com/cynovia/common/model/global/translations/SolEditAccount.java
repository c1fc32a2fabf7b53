package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolEditAccount {

    /**
     * All fields are public Strings that stay null until assigned.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "label_card_number")
    public String labelCardNumber;

    @b(a = "link_update_details")
    public String linkUpdateDetails;

    @b(a = "link_change_email_address")
    public String linkChangeEmailAddress;

    @b(a = "link_change_password")
    public String linkChangePassword;

    /**
     * Alerts come in title and text pairs for details, password and e-mail changes. Each half is a
     * separate field, so one can be set while the other is null.
     */
    @b(a = "alert_title_change_details")
    public String alertTitleChangeDetails;

    @b(a = "alert_text_change_details")
    public String alertTextChangeDetails;

    @b(a = "alert_title_change_password")
    public String alertTitleChangePassword;

    @b(a = "alert_text_change_password")
    public String alertTextChangePassword;

    @b(a = "alert_title_change_email_address")
    public String alertTitleChangeEmailAddress;

    @b(a = "alert_text_change_email_address")
    public String alertTextChangeEmailAddress;

    @b(a = "button_logout")
    public String buttonLogout;
}
