package com.cynovia.common.model.global.translations;

/**
 * Feed screen strings. This class also holds the crop and photo-picking strings marked by the
 * section comments below.
 */
public final class CommunityFeed {

    @com.google.gson.a.b(a = "actionbar_title")
    public String actionbarTitle;

    @com.google.gson.a.b(a = "actionbar_subtitle")
    public String actionbarSubtitle;

    @com.google.gson.a.b(a = "my_feed_header")
    public String myFeedHeader;

    @com.google.gson.a.b(a = "getting_posts_error")
    public String gettingPostsError;

    @com.google.gson.a.b(a = "no_posts_available")
    public String noPostsAvailable;

    //Crop screen

    @com.google.gson.a.b(a = "cancel_button")
    public String cancelButton;

    @com.google.gson.a.b(a = "continue_button")
    public String continueButton;

    @com.google.gson.a.b(a = "crop_button")
    public String cropButton;

    //Photo File
    @com.google.gson.a.b(a = "take_photo_text")
    public String takePhotoText;

    @com.google.gson.a.b(a = "choose_photo_text")
    public String choosePhotoText;

    @com.google.gson.a.b(a = "add_photo_text")
    public String addPhotoText;

    /**
     * scale_crop_title sits with the photo strings, not under the crop comment above.
     */
    @com.google.gson.a.b(a = "scale_crop_title")
    public String scaleCropTitle;

    @com.google.gson.a.b(a = "no_internet_header")
    public String noInternetHeader;

    @com.google.gson.a.b(a = "no_internet_text")
    public String noInternetText;

    /**
     * Message for a failed image read, distinct from the no-internet pair above.
     */
    @com.google.gson.a.b(a = "problem_reading_image")
    public String problemReadingImage;
    @com.google.gson.a.b(a = "comment_hint")
    public String commentHint;

    @com.google.gson.a.b(a = "commented_title")
    public String commentedTitle;

    @com.google.gson.a.b(a = "share_results_title")
    public String shareResultsTitle;
}
