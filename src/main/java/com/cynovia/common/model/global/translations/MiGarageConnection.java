/*
 * Holds a large set of titles, subtitles, image captions and button labels that Gson fills from
 * one JSON object, matching each field by its @SerializedName key rather than its Java name.
 * Several keys look alike, such as button_get_the_app and button_text_get_the_app, yet each is a
 * separate key with its own field. The class has no logic to choose among them or to fall back
 * from one to another. Any key absent from the JSON leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MiGarageConnection {
    @SerializedName("title_pennzoil_selector")
    public String titlePennzoilSelector;
    @SerializedName("title_quaker_selector")
    public String titleQuakerSelector;
    @SerializedName("button_get_the_app")
    public String buttonGetTheApp;
    @SerializedName("subtitle_quaker_state")
    public String subtitleQuakerState;
    @SerializedName("subtitle_pennzoil")
    public String subtitlePennzoil;
    @SerializedName("image_bottom_text")
    public String imageBottomText;
    /**
     * The image_title_, image_text_ and image_subtitle_ keys are independent, so a caption group
     * can be partly filled if the JSON supplies only some of them.
     */
    @SerializedName("image_title_pennzoil")
    public String imageTitlePennzoil;
    @SerializedName("image_title_quaker")
    public String imageTitleQuaker;
    @SerializedName("image_title_migarage")
    public String imageTitleMigarage;
    @SerializedName("image_title_maintenance")
    public String imageTitleMaintenance;
    @SerializedName("image_subtitle_maintenance")
    public String imageSubtitleMaintenance;
    @SerializedName("image_text_pennzoil")
    public String imageTextPennzoil;
    @SerializedName("image_text_quaker")
    public String imageTextQuaker;
    @SerializedName("image_text_migarage")
    public String imageTextMigarage;
    @SerializedName("title_product_info")
    public String titleProductInfo;
    @SerializedName("text_product_info")
    public String textProductInfo;
    @SerializedName("title_vehicle_reminders")
    public String titleVehicleReminders;
    @SerializedName("text_vehicle_reminders")
    public String textVehicleReminders;
    @SerializedName("title_shell_lubematch")
    public String titleShellLubematch;
    @SerializedName("text_shell_lubematch")
    public String textShellLubematch;
    /**
     * button_text_get_the_app is distinct from button_get_the_app above; changing either
     * annotation would leave its field null against the same JSON.
     */
    @SerializedName("button_text_get_the_app")
    public String buttonTextGetTheApp;
    @SerializedName("button_text_get_the_app_pennzoil")
    public String buttonTextGetTheAppPennzoil;
    @SerializedName("text_product_info_pennzoil")
    public String textProductInfoPennzoil;
    @SerializedName("text_product_info_quaker")
    public String textProductInfoQuaker;
    @SerializedName("title_pennzoil")
    public String titlePennzoil;
    @SerializedName("title_quaker_state")
    public String titleQuakerState;
    @SerializedName("dashboardcard_maintance_title")
    public String dashboardcardMaintanceTitle;
    @SerializedName("title_select_app")
    public String titleSelectApp;
    @SerializedName("title_migarage")
    public String titleMigarage;
}
