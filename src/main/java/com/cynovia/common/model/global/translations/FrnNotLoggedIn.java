/*
 * Three button strings for the signed-out state, bound by Gson. Because the class is final,
 * subclasses cannot add fields to this mapping.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_NOT_LOGGED_IN strings
 *
 */
public final class FrnNotLoggedIn {


    @SerializedName("button_log_in")
    public String buttonLogIn;

    @SerializedName("button_sign_up")
    public String buttonSignUp;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;
}
