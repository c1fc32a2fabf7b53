/*
 * Gson fills these two public strings from the button_continue and text_w2b JSON keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughW2b {
    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("text_w2b")
    public String textW2b;

}
