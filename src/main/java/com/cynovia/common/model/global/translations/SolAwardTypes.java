package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolAwardTypes {

    /**
     * All three fields are public Strings that default to null until assigned.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "section_award_type")
    public String sectionAwardType;

    @b(a = "button_select_award")
    public String buttonSelectAward;
}
