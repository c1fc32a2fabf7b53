package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the About page.
 */
public final class SettingsAbout {
    /**
     * Both fields default to null.
     */
    @SerializedName("title_about")
    public String titleAbout;

    @SerializedName("text_about")
    public String textAbout;
}
