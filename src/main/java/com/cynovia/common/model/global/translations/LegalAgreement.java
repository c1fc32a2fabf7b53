/*
 * Wraps the single continue_button string that Gson reads from JSON; it stays null if that key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LegalAgreement {
    @SerializedName("continue_button")
    public String continueButton;
}
