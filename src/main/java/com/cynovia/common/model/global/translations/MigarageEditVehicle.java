package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Edit-vehicle screen text. All fields are public and mutable, and they stay null until assigned.
 */
public final class MigarageEditVehicle {
    /**
     * nameTooLong is message text only. No length limit is kept in this class.
     */
    @b(a = "name_too_long")
    public String nameTooLong;
    @b(a = "vehicle_name_hint")
    public String vehicleNameHint;
    @b(a = "cancel_button")
    public String cancelButton;
    @b(a = "save_button")
    public String saveButton;
    @b(a = "edit_photo_button")
    public String editPhotoButton;
    /**
     * cancelAlert and deleteAlert go with cancelButton and deleteButton, but each field is set on
     * its own.
     */
    @b(a = "cancel_alert")
    public String cancelAlert;
    @b(a = "delete_button")
    public String deleteButton;
    @b(a = "delete_alert")
    public String deleteAlert;
    @b(a = "title_edit_vehicle")
    public String titleEditVehicle;
}
