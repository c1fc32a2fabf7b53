package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the page with more apps details
 * under Settings.
 */
public final class SettingsMoreApps {
    /**
     * All six fields default to null; titles and subtitles are separate keys.
     */
    @b(a = "title_more_apps")
    public String titleMoreApps;

    @b(a = "subtitle_motorist")
    public String subtitleMotorist;

    @b(a = "subtitle_migarage")
    public String subtitleMigarage;

    @b(a = "title_migarage")
    public String titleMigarage;

    @b(a = "button_share_app")
    public String buttonShareApp;

    @b(a = "title_motorist")
    public String titleMotorist;
}
