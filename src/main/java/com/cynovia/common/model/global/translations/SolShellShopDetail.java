package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolShellShopDetail {

    /**
     * All fields are public Strings and default to null.
     */
    @b(a = "button_select_offer")
    public String buttonSelectOffer;

    @b(a = "title_succeed")
    public String titleSucceed;

    @b(a = "subtext_succeed")
    public String subtextSucceed;

    /**
     * The annotation value contains a hyphen, which a Java field name cannot, so the field is
     * spelled placeholderEMail.
     */
    @b(a = "placeholder_e-mail")
    public String placeholderEMail;

    @b(a = "link_forgot_password")
    public String linkForgotPassword;

    @b(a = "placeholder_password")
    public String placeholderPassword;

    @b(a = "button_return")
    public String buttonReturn;

    @b(a = "button_confirm")
    public String buttonConfirm;
}
