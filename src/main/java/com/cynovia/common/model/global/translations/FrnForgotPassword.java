package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_FORGOT_PASSWORD strings
 *
 */
public final class FrnForgotPassword {

    /**
     * Forgot-password screen strings: title, body text, and the cancel and continue buttons.
     */
    @com.google.gson.a.b(a = "title_forgot_password")
    public String titleForgotPassword;
    @com.google.gson.a.b(a = "text_forgot_password")
    public String textForgotPassword;
    @com.google.gson.a.b(a = "cancel_button")
    public String cancelButton;
    @com.google.gson.a.b(a = "button_continue")
    public String buttonContinue;
}
