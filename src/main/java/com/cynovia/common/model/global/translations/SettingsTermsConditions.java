package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Terms and Conditions page.
 */
public final class SettingsTermsConditions {
    /**
     * Uses the same key as SettingTermsConditions plus two alert keys; all three default to null.
     */
    @b(a = "title_terms_conditions")
    public String titleTermsConditions;

    @b(a = "text_alert_accept")
    public String textAlertAccept;

    @b(a = "button_alert_accept")
    public String buttonAlertAccept;
}
