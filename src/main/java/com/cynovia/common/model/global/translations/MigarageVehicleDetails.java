/*
 * Carries the labels for a vehicle-details screen, read by Gson from one translations JSON object.
 * Gson builds the class through its implicit no-arg constructor and sets each public field by
 * reflection from the key in its annotation. A key absent from the payload leaves its field null,
 * and a key with no matching annotation is ignored. A partial or outdated payload therefore
 * produces a partly filled object rather than an error.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the vehicle details under MiGarage.
 */
public final class MigarageVehicleDetails {
    @SerializedName("help_overlay_text")
    public String helpOverlayText;

    @SerializedName("help_overlay_subtext")
    public String helpOverlaySubtext;

    @SerializedName("help_dialog_title")
    public String helpDialogTitle;

    @SerializedName("help_dialog_text")
    public String helpDialogText;

    @SerializedName("help_dialog_button")
    public String helpDialogButton;

    @SerializedName("list_header")
    public String listHeader;

    @SerializedName("expired_text")
    public String expiredText;

    @SerializedName("due_in_text")
    public String dueInText;

    /**
     * Singular and plural month forms arrive as separate keys, and nothing here chooses between
     * them. The code that formats a due date must pick one, for example dueInMonthText for 1 and
     * dueInMonthsText for 3.
     */
    @SerializedName("due_in_month_text")
    public String dueInMonthText;

    @SerializedName("due_in_months_text")
    public String dueInMonthsText;

    @SerializedName("due_in_year_text")
    public String dueInYearText;

    @SerializedName("today_text")
    public String todayText;

    @SerializedName("tomorrow_text")
    public String tomorrowText;

    @SerializedName("recommended_text")
    public String recommendedText;

    @SerializedName("set_reminder_text")
    public String setReminderText;

    @SerializedName("set_reminder_button")
    public String setReminderButton;

    @SerializedName("w2b_button_title")
    public String w2bButtonTitle;

    @SerializedName("w2b_button_subtitle")
    public String w2bButtonSubtitle;

    @SerializedName("button_more_recommendations")
    public String buttonMoreRecommendations;

    @SerializedName("cost_made_hint")
    public String costMadeHint;

    @SerializedName("expiry_date_hint")
    public String expiryDateHint;

    @SerializedName("close_button")
    public String closeButton;

    @SerializedName("reset_button")
    public String resetButton;
}
