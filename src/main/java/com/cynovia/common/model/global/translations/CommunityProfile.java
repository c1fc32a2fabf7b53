package com.cynovia.common.model.global.translations;

/**
 * Profile screen strings. The section comments below mark the profile, topics, people and Twitter
 * error groups.
 */
public final class CommunityProfile {

    @com.google.gson.a.b(a = "edit_profile_text")
    public String editProfileText;
    @com.google.gson.a.b(a = "your_hashtags")
    public String yourHashtags;
    @com.google.gson.a.b(a = "following_text")
    public String followingText;

    /**
     * dialogText and buttonYes go together, and this class holds only the yes label for that
     * dialog.
     */
    @com.google.gson.a.b(a = "dialog_text")
    public String dialogText;
    @com.google.gson.a.b(a = "button_yes")
    public String buttonYes;

    @com.google.gson.a.b(a = "twitter_logout")
    public String twitterLogout;


    /**
     * Strings for the my-posts section, including its empty-state text and buttons.
     */
    @com.google.gson.a.b(a = "upload_first_post_button")
    public String uploadFirstPostButton;
    @com.google.gson.a.b(a = "view_all_button")
    public String viewAllButton;

    @com.google.gson.a.b(a = "my_post_header")
    public String myPostHeader;

    @com.google.gson.a.b(a = "no_published_post")
    public String noPublishedPost;

    @com.google.gson.a.b(a = "start_feed_button")
    public String startFeedButton;


    ///Profile
    @com.google.gson.a.b(a = "my_profile_header")
    public String myProfileHeader;

    //TOPICS you might
    @com.google.gson.a.b(a = "topics_header")
    public String topicsHeader;

    //People Shell Fans
    @com.google.gson.a.b(a = "people_header")
    public String peopleHeader;

    //Twitter error
    @com.google.gson.a.b(a = "twitter_error")
    public String twitterError;


    @com.google.gson.a.b(a = "no_internet_header")
    public String noInternetHeader;

    @com.google.gson.a.b(a = "no_internet_text")
    public String noInternetText;
    @com.google.gson.a.b(a = "connect_shell_text")
    public String connectShellText;
}
