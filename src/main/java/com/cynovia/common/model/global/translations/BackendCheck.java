/*
 * Holds three dialog strings that Gson fills from the JSON keys in the annotations; a key missing
 * from the payload leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class BackendCheck {

    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("dialog_button")
    public String dialogButton;
}
