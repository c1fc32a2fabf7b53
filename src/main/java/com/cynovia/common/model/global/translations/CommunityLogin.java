/*
 * Five login-screen strings mapped by Gson. read_more_link is held as plain text like the rest,
 * with no parsing or validation in this class.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityLogin {

    @SerializedName("actionbar_title")
    public String actionbarTitle;

    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;

    @SerializedName("read_more_link")
    public String readMoreLink;

    @SerializedName("logout_text")
    public String logoutText;

    @SerializedName("welcome_text")
    public String welcomeText;
}
