package com.cynovia.common.model.global.translations;

/**
 * Strings for the comment screen: the action bar title, the continue button and the input hint.
 */
public final class CommunityComment {

    @com.google.gson.a.b(a = "actionbar_title")
    public String actionbarTitle;
    @com.google.gson.a.b(a = "continue_button")
    public String continueButton;
    @com.google.gson.a.b(a = "comment_hint")
    public String commentHint;
}
