package com.cynovia.common.model.global.translations;

/**
 * Search screen strings for topics, vehicles, follow dialogs and the no-results and error states.
 */
public final class CommunitySearch {


    @com.google.gson.a.b(a = "search_field_hint")
    public String searchFieldHint;
    @com.google.gson.a.b(a = "highlighted_topics_header")
    public String highlightedTopicsHeader;
    @com.google.gson.a.b(a = "show_more_text")
    public String showMoreText;
    @com.google.gson.a.b(a = "topics_header")
    public String topicsHeader;
    @com.google.gson.a.b(a = "post_text")
    public String postText;
    @com.google.gson.a.b(a = "your_vehicles_header")
    public String yourVehiclesHeader;

    @com.google.gson.a.b(a = "add_to_feed_button")
    public String addToFeedButton;
    @com.google.gson.a.b(a = "following_text")
    public String followingText;

    /**
     * These field names reverse the word order of their quoted names, for example dialogTextFollow
     * for dialog_follow_text.
     */
    @com.google.gson.a.b(a = "dialog_follow_text")
    public String dialogTextFollow;
    @com.google.gson.a.b(a = "dialog_unfollow_text")
    public String dialogTextUnfollow;

    @com.google.gson.a.b(a = "dialog_text")
    public String dialogText;

    @com.google.gson.a.b(a = "no_results_text")
    public String noResultsText;

    @com.google.gson.a.b(a = "no_results_title")
    public String noResultsTitle;

    /**
     * noResultsFound is tied to no_result_search, so search by the quoted name when tracing where
     * it comes from.
     */
    @com.google.gson.a.b(a = "no_result_search")
    public String noResultsFound;

    @com.google.gson.a.b(a = "search_problem")
    public String searchProblem;

}
