package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the page with more apps details
 * under Settings.
 */
public final class SettingsMoreApps {
    /**
     * All six fields default to null; titles and subtitles are separate keys.
     */
    @SerializedName("title_more_apps")
    public String titleMoreApps;

    @SerializedName("subtitle_motorist")
    public String subtitleMotorist;

    @SerializedName("subtitle_migarage")
    public String subtitleMigarage;

    @SerializedName("title_migarage")
    public String titleMigarage;

    @SerializedName("button_share_app")
    public String buttonShareApp;

    @SerializedName("title_motorist")
    public String titleMotorist;
}
