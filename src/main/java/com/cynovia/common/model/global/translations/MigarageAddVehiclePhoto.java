package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the optional vehicle photo step. This class holds labels only.
 */
public final class MigarageAddVehiclePhoto {
    @b(a = "title_add_photo")
    public String titleAddPhoto;
    @b(a = "instruction_text")
    public String instructionText;
    /**
     * addPhotoLibrary and addPhotoCamera label two different photo sources, and each needs its own
     * value.
     */
    @b(a = "add_photo_library")
    public String addPhotoLibrary;
    @b(a = "add_photo_camera")
    public String addPhotoCamera;
    @b(a = "skip_button")
    public String skipButton;
    @b(a = "add_image_button")
    public String addImageButton;
}
