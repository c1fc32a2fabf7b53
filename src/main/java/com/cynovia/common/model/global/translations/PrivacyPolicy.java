package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Privacy policy page.
 */
public final class PrivacyPolicy {
    /**
     * Both fields stay null until assigned. SettingsPrivacy has its own title under a different
     * key.
     */
    @b(a = "title_privacy_policy")
    public String titlePrivacyPolicy;

    @b(a = "text_privacy_policy")
    public String textPrivacyPolicy;
}
