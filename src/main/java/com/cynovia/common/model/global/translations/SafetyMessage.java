package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Safety message.
 */
public final class SafetyMessage {
    /**
     * Fields default to null. button_continue also appears in MyOffersList and SettingsLanguage,
     * each time as a separate field.
     */
    @b(a = "text_safety")
    public String textSafety;

    @b(a = "title_safety")
    public String titleSafety;

    @b(a = "button_continue")
    public String buttonContinue;

    @b(a = "check_dont_show_again")
    public String checkDontShowAgain;
}
