package com.cynovia.common.model.global.translations;

/**
 * Three strings for one dialog: the title, the body text and the button label.
 */
public final class BackendCheck {

    @com.google.gson.a.b(a = "dialog_title")
    public String dialogTitle;
    @com.google.gson.a.b(a = "dialog_text")
    public String dialogText;
    @com.google.gson.a.b(a = "dialog_button")
    public String dialogButton;
}
