/*
 * Holds ten text values that Gson reads from a JSON object by the @SerializedName keys; any key
 * missing from the JSON leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LubematchSearch {
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("search_advance_text")
    public String searchAdvanceText;
    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("search_recent_text")
    public String searchRecentText;
    @SerializedName("search_text")
    public String searchText;
    @SerializedName("continue_button")
    public String continueButton;
    @SerializedName("search_vrn_text")
    public String searchVrnText;
    /**
     * The title and subtitle for no recent searches are separate keys, so either may be present
     * without the other.
     */
    @SerializedName("no_recent_searches_title")
    public String noRecentSearchesTitle;
    @SerializedName("no_recent_searches_subtitle")
    public String noRecentSearchesSubtitle;
    @SerializedName("title_lubematch_search")
    public String titleLubematchSearch;
}
