/*
 * Stores profile-screen strings: edit and following labels, post, topic and people headers, and
 * error and offline messages. Gson fills each field from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityProfile {

    @SerializedName("edit_profile_text")
    public String editProfileText;
    @SerializedName("your_hashtags")
    public String yourHashtags;
    @SerializedName("following_text")
    public String followingText;

    /**
     * dialog_text is the only dialog body here and button_yes its only button key. A
     * negative-button key sent in the payload would be ignored because no field declares it.
     */
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("button_yes")
    public String buttonYes;

    @SerializedName("twitter_logout")
    public String twitterLogout;


    /**
     * The upload-first-post and view-all buttons are separate keys, and each is null if the
     * payload omits it.
     */
    @SerializedName("upload_first_post_button")
    public String uploadFirstPostButton;
    @SerializedName("view_all_button")
    public String viewAllButton;

    @SerializedName("my_post_header")
    public String myPostHeader;

    @SerializedName("no_published_post")
    public String noPublishedPost;

    @SerializedName("start_feed_button")
    public String startFeedButton;


    ///Profile
    @SerializedName("my_profile_header")
    public String myProfileHeader;

    //TOPICS you might
    @SerializedName("topics_header")
    public String topicsHeader;

    //People Shell Fans
    @SerializedName("people_header")
    public String peopleHeader;

    //Twitter error
    @SerializedName("twitter_error")
    public String twitterError;


    /**
     * Editing an annotation string breaks the binding to the existing payload key even when the
     * field name stays the same.
     */
    @SerializedName("no_internet_header")
    public String noInternetHeader;

    @SerializedName("no_internet_text")
    public String noInternetText;
    @SerializedName("connect_shell_text")
    public String connectShellText;
}
