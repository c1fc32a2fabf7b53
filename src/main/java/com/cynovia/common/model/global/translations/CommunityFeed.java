/*
 * Collects the feed screen's strings: action bar, error and empty states, the crop step, photo
 * picking, offline notices and comment labels. Gson sets each field from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityFeed {

    @SerializedName("actionbar_title")
    public String actionbarTitle;

    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;

    @SerializedName("my_feed_header")
    public String myFeedHeader;

    @SerializedName("getting_posts_error")
    public String gettingPostsError;

    @SerializedName("no_posts_available")
    public String noPostsAvailable;

    //Crop screen

    @SerializedName("cancel_button")
    public String cancelButton;

    /**
     * continue_button also appears in CommunityComment. Each class is its own Gson target, so each
     * reads the value from the JSON object parsed into it.
     */
    @SerializedName("continue_button")
    public String continueButton;

    @SerializedName("crop_button")
    public String cropButton;

    //Photo File
    @SerializedName("take_photo_text")
    public String takePhotoText;

    @SerializedName("choose_photo_text")
    public String choosePhotoText;

    @SerializedName("add_photo_text")
    public String addPhotoText;

    @SerializedName("scale_crop_title")
    public String scaleCropTitle;

    /**
     * The no-internet pair uses the same keys as CommunityExplore and CommunityProfile, but the
     * values here come only from the object deserialized into this class.
     */
    @SerializedName("no_internet_header")
    public String noInternetHeader;

    @SerializedName("no_internet_text")
    public String noInternetText;

    @SerializedName("problem_reading_image")
    public String problemReadingImage;
    @SerializedName("comment_hint")
    public String commentHint;

    /**
     * commented_title and comment_hint are independent keys, and neither field falls back to the
     * other when one is missing.
     */
    @SerializedName("commented_title")
    public String commentedTitle;

    @SerializedName("share_results_title")
    public String shareResultsTitle;
}
