/*
 * Three comment-screen strings mapped by Gson. Keys such as actionbar_title also appear in other
 * classes, which causes no clash because Gson matches names within each class.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityComment {

    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("continue_button")
    public String continueButton;
    @SerializedName("comment_hint")
    public String commentHint;
}
