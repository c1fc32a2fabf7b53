package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Safety message.
 */
public final class SafetyMessage {
    /**
     * Fields default to null. button_continue also appears in MyOffersList and SettingsLanguage,
     * each time as a separate field.
     */
    @SerializedName("text_safety")
    public String textSafety;

    @SerializedName("title_safety")
    public String titleSafety;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("check_dont_show_again")
    public String checkDontShowAgain;
}
