package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_NOT_LOGGED_IN strings
 *
 */
public final class FrnNotLoggedIn {


    /**
     * Log-in and sign-up button labels, plus an OK label for alerts.
     */
    @com.google.gson.a.b(a = "button_log_in")
    public String buttonLogIn;

    @com.google.gson.a.b(a = "button_sign_up")
    public String buttonSignUp;

    @com.google.gson.a.b(a = "alert_button_ok")
    public String alertButtonOk;
}
