/*
 * Holds nine texts for titles, dialogs, buttons and item prompts, filled by Gson from the JSON
 * keys in @SerializedName; absent keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageOverview {
    @SerializedName("title_migarage")
    public String titleMigarage;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("add_photo_button")
    public String addPhotoButton;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("reminder_more_text")
    public String reminderMoreText;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    /**
     * add_another_item_text and additem_text are different keys with separate fields.
     */
    @SerializedName("add_another_item_text")
    public String addAnotherItemText;
    @SerializedName("welcome_text")
    public String welcomeText;
    @SerializedName("additem_text")
    public String additemText;
}
