package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * The class name is spelled MiGarage, while sibling classes use Migarage. References must match
 * the exact case.
 */
public final class MiGarageConnection {
    @b(a = "title_pennzoil_selector")
    public String titlePennzoilSelector;
    @b(a = "title_quaker_selector")
    public String titleQuakerSelector;
    @b(a = "button_get_the_app")
    public String buttonGetTheApp;
    @b(a = "subtitle_quaker_state")
    public String subtitleQuakerState;
    @b(a = "subtitle_pennzoil")
    public String subtitlePennzoil;
    @b(a = "image_bottom_text")
    public String imageBottomText;
    @b(a = "image_title_pennzoil")
    public String imageTitlePennzoil;
    @b(a = "image_title_quaker")
    public String imageTitleQuaker;
    @b(a = "image_title_migarage")
    public String imageTitleMigarage;
    @b(a = "image_title_maintenance")
    public String imageTitleMaintenance;
    @b(a = "image_subtitle_maintenance")
    public String imageSubtitleMaintenance;
    @b(a = "image_text_pennzoil")
    public String imageTextPennzoil;
    @b(a = "image_text_quaker")
    public String imageTextQuaker;
    @b(a = "image_text_migarage")
    public String imageTextMigarage;
    @b(a = "title_product_info")
    public String titleProductInfo;
    @b(a = "text_product_info")
    public String textProductInfo;
    @b(a = "title_vehicle_reminders")
    public String titleVehicleReminders;
    @b(a = "text_vehicle_reminders")
    public String textVehicleReminders;
    @b(a = "title_shell_lubematch")
    public String titleShellLubematch;
    @b(a = "text_shell_lubematch")
    public String textShellLubematch;
    /**
     * buttonGetTheApp, buttonTextGetTheApp and buttonTextGetTheAppPennzoil are three independent
     * fields, and each must be filled on its own.
     */
    @b(a = "button_text_get_the_app")
    public String buttonTextGetTheApp;
    @b(a = "button_text_get_the_app_pennzoil")
    public String buttonTextGetTheAppPennzoil;
    /**
     * textProductInfo has separate Pennzoil and Quaker variants, so each brand view reads its own
     * field.
     */
    @b(a = "text_product_info_pennzoil")
    public String textProductInfoPennzoil;
    @b(a = "text_product_info_quaker")
    public String textProductInfoQuaker;
    @b(a = "title_pennzoil")
    public String titlePennzoil;
    @b(a = "title_quaker_state")
    public String titleQuakerState;
    /**
     * dashboardcardMaintanceTitle copies the spelling of its annotation string. Keep the two in
     * step if either is renamed.
     */
    @b(a = "dashboardcard_maintance_title")
    public String dashboardcardMaintanceTitle;
    @b(a = "title_select_app")
    public String titleSelectApp;
    /**
     * titleMigarage shares its annotation string with MigarageOverview.titleMigarage, but the two
     * fields are independent.
     */
    @b(a = "title_migarage")
    public String titleMigarage;
}
