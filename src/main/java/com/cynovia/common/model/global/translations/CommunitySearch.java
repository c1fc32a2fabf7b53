/*
 * Holds search-screen strings for hints, headers, follow and unfollow dialogs, empty results and
 * failures. Gson binds each field by its annotation value, not its Java name.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunitySearch {


    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("highlighted_topics_header")
    public String highlightedTopicsHeader;
    @SerializedName("show_more_text")
    public String showMoreText;
    @SerializedName("topics_header")
    public String topicsHeader;
    @SerializedName("post_text")
    public String postText;
    @SerializedName("your_vehicles_header")
    public String yourVehiclesHeader;

    @SerializedName("add_to_feed_button")
    public String addToFeedButton;
    @SerializedName("following_text")
    public String followingText;

    /**
     * Here the field name reorders the words of the key. Renaming dialogTextFollow is harmless,
     * but editing dialog_follow_text detaches the field from the payload.
     */
    @SerializedName("dialog_follow_text")
    public String dialogTextFollow;
    @SerializedName("dialog_unfollow_text")
    public String dialogTextUnfollow;

    @SerializedName("dialog_text")
    public String dialogText;

    @SerializedName("no_results_text")
    public String noResultsText;

    @SerializedName("no_results_title")
    public String noResultsTitle;

    /**
     * The key no_result_search feeds noResultsFound, a name unlike the key, so trace payloads by
     * the key string rather than the field name.
     */
    @SerializedName("no_result_search")
    public String noResultsFound;

    @SerializedName("search_problem")
    public String searchProblem;

}
