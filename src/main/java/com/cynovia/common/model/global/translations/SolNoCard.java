package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolNoCard {

    /**
     * All fields are public Strings that stay null until assigned.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "button_get_card_title")
    public String buttonGetCardTitle;

    @b(a = "button_get_card_subtitle")
    public String buttonGetCardSubtitle;

    /**
     * The content blocks are three numbered title and description pairs held as separate fields,
     * not a list. Adding a fourth needs new fields.
     */
    @b(a = "content_title_1")
    public String contentTitle1;

    @b(a = "content_description_1")
    public String contentDescription1;

    @b(a = "content_title_2")
    public String contentTitle2;

    @b(a = "content_description_2")
    public String contentDescription2;

    @b(a = "content_title_3")
    public String contentTitle3;

    @b(a = "content_description_3")
    public String contentDescription3;
}
