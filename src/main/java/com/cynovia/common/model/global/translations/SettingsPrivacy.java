package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Privacy page.
 */
public final class SettingsPrivacy {
    /**
     * Stays null until assigned. PrivacyPolicy keys its title differently, as
     * title_privacy_policy.
     */
    @SerializedName("title_privacy")
    public String titlePrivacy;
}
