package com.cynovia.common.model.global.translations;

/**
 * Login screen strings, including the read-more link label and the logout text.
 */
public final class CommunityLogin {

    @com.google.gson.a.b(a = "actionbar_title")
    public String actionbarTitle;

    @com.google.gson.a.b(a = "actionbar_subtitle")
    public String actionbarSubtitle;

    @com.google.gson.a.b(a = "read_more_link")
    public String readMoreLink;

    @com.google.gson.a.b(a = "logout_text")
    public String logoutText;

    @com.google.gson.a.b(a = "welcome_text")
    public String welcomeText;
}
