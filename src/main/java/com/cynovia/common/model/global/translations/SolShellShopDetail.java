/*
 * Holds shop detail screen texts as public Strings that Gson fills from matching JSON keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolShellShopDetail {

    @SerializedName("button_select_offer")
    public String buttonSelectOffer;

    @SerializedName("title_succeed")
    public String titleSucceed;

    @SerializedName("subtext_succeed")
    public String subtextSucceed;

    /**
     * The JSON key contains a hyphen, which a Java identifier cannot, so only the annotation links
     * placeholder_e-mail to this field.
     */
    @SerializedName("placeholder_e-mail")
    public String placeholderEMail;

    @SerializedName("link_forgot_password")
    public String linkForgotPassword;

    @SerializedName("placeholder_password")
    public String placeholderPassword;

    @SerializedName("button_return")
    public String buttonReturn;

    @SerializedName("button_confirm")
    public String buttonConfirm;
}
