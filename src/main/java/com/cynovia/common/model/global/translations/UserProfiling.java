/*
 * Receives one section's strings from Gson, each public field filled from the key in its
 * annotation and left null when that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class UserProfiling
{
    /**
     * The five check_ keys are separate labels with one field each, so adding an option means
     * adding another annotated field.
     */
    @SerializedName(value = "check_biker")
    public String checkBiker;
    @SerializedName(value = "check_car_driver")
    public String checkCarDriver;
    @SerializedName(value = "check_car_driver_business")
    public String checkCarDriverBusiness;
    @SerializedName(value = "check_trucker")
    public String checkTrucker;
    @SerializedName(value = "check_van_driver")
    public String checkVanDriver;
    @SerializedName(value = "instruction_text")
    public String instructionText;
    @SerializedName(value = "ok_button")
    public String okButton;
    @SerializedName(value = "title_user_profiling")
    public String titleUserProfiling;
}
