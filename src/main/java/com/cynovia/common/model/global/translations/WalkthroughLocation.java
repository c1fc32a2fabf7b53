/*
 * Holds a button label and body text for its section, each filled only on an exact, case-sensitive
 * key match and otherwise null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughLocation
{
    @SerializedName(value = "button_permisson")
    public String buttonPermisson;
    @SerializedName(value = "text_location")
    public String textLocation;
}
