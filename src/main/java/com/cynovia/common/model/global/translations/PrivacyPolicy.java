package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Privacy policy page.
 */
public final class PrivacyPolicy {
    /**
     * Both fields stay null until assigned. SettingsPrivacy has its own title under a different
     * key.
     */
    @SerializedName("title_privacy_policy")
    public String titlePrivacyPolicy;

    @SerializedName("text_privacy_policy")
    public String textPrivacyPolicy;
}
