/*
 * Holds a continue button label and body text for its section; each stays null when its key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughCommunity
{
    @SerializedName(value = "button_continue")
    public String buttonContinue;
    @SerializedName(value = "text_community")
    public String textCommunity;
}
