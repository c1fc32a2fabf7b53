package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Garage overview text. dialogTitle and dialogText here are separate from the fields with the same
 * names in the other classes.
 */
public final class MigarageOverview {
    @b(a = "title_migarage")
    public String titleMigarage;
    @b(a = "dialog_text")
    public String dialogText;
    @b(a = "add_photo_button")
    public String addPhotoButton;
    @b(a = "dialog_title")
    public String dialogTitle;
    @b(a = "reminder_more_text")
    public String reminderMoreText;
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
    @b(a = "add_another_item_text")
    public String addAnotherItemText;
    @b(a = "welcome_text")
    public String welcomeText;
    @b(a = "additem_text")
    public String additemText;
}
