/*
 * Holds nine strings for hints, buttons, alerts and a title that Gson fills from the JSON keys in
 * @SerializedName; missing keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageEditVehicle {
    /**
     * name_too_long is only a message; this class defines and checks no length limit.
     */
    @SerializedName("name_too_long")
    public String nameTooLong;
    @SerializedName("vehicle_name_hint")
    public String vehicleNameHint;
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("save_button")
    public String saveButton;
    @SerializedName("edit_photo_button")
    public String editPhotoButton;
    @SerializedName("cancel_alert")
    public String cancelAlert;
    @SerializedName("delete_button")
    public String deleteButton;
    @SerializedName("delete_alert")
    public String deleteAlert;
    @SerializedName("title_edit_vehicle")
    public String titleEditVehicle;
}
