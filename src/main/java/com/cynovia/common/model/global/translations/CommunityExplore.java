package com.cynovia.common.model.global.translations;

/**
 * Explore screen strings, covering search, the post header, a sign-in dialog and the no-internet
 * state.
 */
public final class CommunityExplore {


    @com.google.gson.a.b(a = "search_field_hint")
    public String searchFieldHint;

    ///Explore post header
    @com.google.gson.a.b(a = "explore_header")
    public String exploreHeader;

    /**
     * The four dialog_ fields belong to one dialog: title, subtitle, cancel button and sign-in
     * button.
     */
    @com.google.gson.a.b(a = "dialog_text_title")
    public String dialogTextTitle;

    @com.google.gson.a.b(a = "dialog_text_subtitle")
    public String dialogTextSubtitle;

    @com.google.gson.a.b(a = "dialog_cancel_button")
    public String dialogCancelButton;

    @com.google.gson.a.b(a = "dialog_sign_in")
    public String dialogSignIn;


    @com.google.gson.a.b(a = "no_internet_header")
    public String noInternetHeader;

    @com.google.gson.a.b(a = "no_internet_text")
    public String noInternetText;

}
