/*
 * Holds the explore screen's search hint, header, sign-in dialog and offline strings. Gson sets
 * each field from the JSON key in its annotation and leaves it null when that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityExplore {


    @SerializedName("search_field_hint")
    public String searchFieldHint;

    ///Explore post header
    @SerializedName("explore_header")
    public String exploreHeader;

    /**
     * The four dialog fields are separate keys that Gson fills independently, so a partly
     * translated payload can leave some of them null and others set.
     */
    @SerializedName("dialog_text_title")
    public String dialogTextTitle;

    @SerializedName("dialog_text_subtitle")
    public String dialogTextSubtitle;

    @SerializedName("dialog_cancel_button")
    public String dialogCancelButton;

    @SerializedName("dialog_sign_in")
    public String dialogSignIn;


    @SerializedName("no_internet_header")
    public String noInternetHeader;

    @SerializedName("no_internet_text")
    public String noInternetText;

}
