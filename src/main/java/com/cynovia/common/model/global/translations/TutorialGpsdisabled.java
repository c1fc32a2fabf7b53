/*
 * Carries four strings Gson reads from one section, two of them button labels; any key missing
 * from the JSON leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class TutorialGpsdisabled
{
    @SerializedName(value = "negative_button")
    public String negativeButton;
    @SerializedName(value = "positive_button")
    public String positiveButton;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "title")
    public String title;
}
