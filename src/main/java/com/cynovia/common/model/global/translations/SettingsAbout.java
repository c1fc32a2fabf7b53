package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the About page.
 */
public final class SettingsAbout {
    /**
     * Both fields default to null.
     */
    @b(a = "title_about")
    public String titleAbout;

    @b(a = "text_about")
    public String textAbout;
}
