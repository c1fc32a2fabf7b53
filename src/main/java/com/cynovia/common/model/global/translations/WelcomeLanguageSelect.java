/*
 * Gson fills these three public strings from the button_cancel, button_done and title_language
 * JSON keys, and any key that is absent leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WelcomeLanguageSelect {
    @SerializedName("button_cancel")
    public String buttonCancel;

    @SerializedName("button_done")
    public String buttonDone;

    @SerializedName("title_language")
    public String titleLanguage;

}
