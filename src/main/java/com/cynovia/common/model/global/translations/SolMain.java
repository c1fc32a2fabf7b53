package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolMain {

    /**
     * All fields are public Strings and default to null.
     */
    @b(a = "content_card_subtext")
    public String contentCardSubtext;

    @b(a = "content_read_more")
    public String contentReadMore;

    @b(a = "button_signup_title")
    public String buttonSignupTitle;

    @b(a = "button_get_card_title")
    public String buttonGetCardTitle;

    @b(a = "button_get_card_subtitle")
    public String buttonGetCardSubtitle;

    /**
     * buttonLogIn is a separate field from the fields of the same name in other classes of this
     * package. Each class is filled independently.
     */
    @b(a = "button_log_in")
    public String buttonLogIn;

    @b(a = "content_loyalty_name")
    public String contentLoyaltyName;
}
