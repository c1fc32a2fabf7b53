/*
 * Four forgot-password strings. The cancel key is cancel_button while the continue key is
 * button_continue, so the two naming patterns differ and each must match the payload exactly.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_FORGOT_PASSWORD strings
 *
 */
public final class FrnForgotPassword {

    @SerializedName("title_forgot_password")
    public String titleForgotPassword;
    @SerializedName("text_forgot_password")
    public String textForgotPassword;
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("button_continue")
    public String buttonContinue;
}
