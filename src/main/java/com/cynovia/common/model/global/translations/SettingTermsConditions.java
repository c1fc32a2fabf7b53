package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Terms and conditions page.
 */
public final class SettingTermsConditions {
    /**
     * Stays null until assigned. SettingsTermsConditions uses the same key and adds two alert
     * keys.
     */
    @SerializedName("title_terms_conditions")
    public String titleTermsConditions;
}
