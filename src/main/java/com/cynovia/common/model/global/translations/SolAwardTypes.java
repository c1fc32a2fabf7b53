/*
 * Maps three JSON translation keys onto public String fields through Gson, leaving any missing key
 * null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolAwardTypes {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("section_award_type")
    public String sectionAwardType;

    @SerializedName("button_select_award")
    public String buttonSelectAward;
}
