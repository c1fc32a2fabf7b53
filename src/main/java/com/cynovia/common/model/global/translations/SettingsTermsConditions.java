package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Terms and Conditions page.
 */
public final class SettingsTermsConditions {
    /**
     * Uses the same key as SettingTermsConditions plus two alert keys; all three default to null.
     */
    @SerializedName("title_terms_conditions")
    public String titleTermsConditions;

    @SerializedName("text_alert_accept")
    public String textAlertAccept;

    @SerializedName("button_alert_accept")
    public String buttonAlertAccept;
}
