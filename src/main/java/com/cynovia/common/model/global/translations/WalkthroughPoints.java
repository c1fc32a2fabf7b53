/*
 * Gson fills these two public strings from the button_continue and text_points JSON keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughPoints {
    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("text_points")
    public String textPoints;

}
