package com.cynovia.common.model.global.translations;

/**
 * Relative-time variants for a comment: now, minutes, hours and days, plus a general form. The
 * class only holds the strings, so choosing a variant is left to the caller.
 */
public final class CommunityPhotoDetails {

    @com.google.gson.a.b(a = "commented_text")
    public String commentedText;
    @com.google.gson.a.b(a = "commented_text_days")
    public String commentedTextDays;
    @com.google.gson.a.b(a = "commented_text_hours")
    public String commentedTextHours;
    @com.google.gson.a.b(a = "commented_text_now")
    public String commentedTextNow;
    @com.google.gson.a.b(a = "commented_text_mins")
    public String commentedTextMins;
}
