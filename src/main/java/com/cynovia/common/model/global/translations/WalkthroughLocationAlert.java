/*
 * Holds two choice button labels, a further button label and alert text for its section. Gson
 * matches each key exactly and case-sensitively, leaving unmatched fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughLocationAlert
{
    @SerializedName(value = "button_allow")
    public String buttonAllow;
    @SerializedName(value = "button_dont_allow")
    public String buttonDontAllow;
    @SerializedName(value = "button_permisson_alert")
    public String buttonPermissonAlert;
    @SerializedName(value = "text_location_alert")
    public String textLocationAlert;
}
