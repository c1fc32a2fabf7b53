/*
 * Holds this section's strings from Gson: an action bar title, yes and no labels, instruction text
 * and an OK button; absent keys stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class UserProfilingEurocard
{
    @SerializedName(value = "actionbar_title")
    public String actionbarTitle;
    @SerializedName(value = "check_no")
    public String checkNo;
    @SerializedName(value = "check_yes")
    public String checkYes;
    @SerializedName(value = "instruction_text")
    public String instructionText;
    @SerializedName(value = "ok_button")
    public String okButton;
}
