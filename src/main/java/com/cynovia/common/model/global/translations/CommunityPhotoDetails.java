/*
 * Holds one variant of the commented text per key, covering days, hours, minutes and now. The
 * class only stores them and contains no time logic for picking a variant.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityPhotoDetails {

    @SerializedName("commented_text")
    public String commentedText;
    @SerializedName("commented_text_days")
    public String commentedTextDays;
    @SerializedName("commented_text_hours")
    public String commentedTextHours;
    @SerializedName("commented_text_now")
    public String commentedTextNow;
    @SerializedName("commented_text_mins")
    public String commentedTextMins;
}
