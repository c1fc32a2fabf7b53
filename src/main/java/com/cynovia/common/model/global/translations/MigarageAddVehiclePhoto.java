/*
 * Holds six strings that Gson fills from the JSON keys named in @SerializedName: a title, an
 * instruction and button labels. A missing key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehiclePhoto {
    @SerializedName("title_add_photo")
    public String titleAddPhoto;
    @SerializedName("instruction_text")
    public String instructionText;
    @SerializedName("add_photo_library")
    public String addPhotoLibrary;
    @SerializedName("add_photo_camera")
    public String addPhotoCamera;
    @SerializedName("skip_button")
    public String skipButton;
    @SerializedName("add_image_button")
    public String addImageButton;
}
