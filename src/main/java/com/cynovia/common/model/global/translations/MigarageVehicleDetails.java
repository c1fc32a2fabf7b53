package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the vehicle details under MiGarage.
 */
public final class MigarageVehicleDetails {
    /**
     * Every field starts as null and nothing here supplies a default, so a key absent from the
     * source leaves its text null.
     */
    @b(a = "help_overlay_text")
    public String helpOverlayText;

    @b(a = "help_overlay_subtext")
    public String helpOverlaySubtext;

    @b(a = "help_dialog_title")
    public String helpDialogTitle;

    @b(a = "help_dialog_text")
    public String helpDialogText;

    @b(a = "help_dialog_button")
    public String helpDialogButton;

    @b(a = "list_header")
    public String listHeader;

    @b(a = "expired_text")
    public String expiredText;

    @b(a = "due_in_text")
    public String dueInText;

    /**
     * This key and the next differ only by a trailing "s"; each has its own field, and nothing
     * here chooses between them.
     */
    @b(a = "due_in_month_text")
    public String dueInMonthText;

    @b(a = "due_in_months_text")
    public String dueInMonthsText;

    @b(a = "due_in_year_text")
    public String dueInYearText;

    @b(a = "today_text")
    public String todayText;

    @b(a = "tomorrow_text")
    public String tomorrowText;

    @b(a = "recommended_text")
    public String recommendedText;

    @b(a = "set_reminder_text")
    public String setReminderText;

    @b(a = "set_reminder_button")
    public String setReminderButton;

    @b(a = "w2b_button_title")
    public String w2bButtonTitle;

    @b(a = "w2b_button_subtitle")
    public String w2bButtonSubtitle;

    @b(a = "button_more_recommendations")
    public String buttonMoreRecommendations;

    @b(a = "cost_made_hint")
    public String costMadeHint;

    @b(a = "expiry_date_hint")
    public String expiryDateHint;

    @b(a = "close_button")
    public String closeButton;

    @b(a = "reset_button")
    public String resetButton;
}
