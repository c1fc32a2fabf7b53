package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Class keeps all Decommissioning strings
 *
 */
public class Decommission {

    /**
     * Decommission notice strings: a short and a long description with read-more and dismiss
     * labels, then action and cancel buttons.
     */
    @b(a = "text_title")
    public String textTitle;

    @b(a = "text_short_description")
    public String textShortDescription;

    @b(a = "text_long_description")
    public String textLongDescription;

    @b(a = "text_read_more")
    public String textReadMore;

    @b(a = "text_expanded_dismiss")
    public String textExpandedDismiss;

    @b(a = "text_action_button")
    public String textActionButton;

    @b(a = "text_cancel_button")
    public String textCancelButton;

    /**
     * The settings variants mirror the short description, long description and action button
     * fields above.
     */
    @b(a = "text_short_settings_description")
    public String textShortSettingsDescription;

    @b(a = "text_long_settings_description")
    public String textLongSettingsDescription;

    @b(a = "text_action_settings_button")
    public String textActionSettingsButton;
}
