package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Search screen text. The field names carry a _text suffix that MigarageAddVehicle drops, so
 * copying between the two classes must map each field by hand.
 */
public final class LubematchSearch {
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
    @b(a = "search_advance_text")
    public String searchAdvanceText;
    @b(a = "search_field_hint")
    public String searchFieldHint;
    @b(a = "search_recent_text")
    public String searchRecentText;
    @b(a = "search_text")
    public String searchText;
    @b(a = "continue_button")
    public String continueButton;
    @b(a = "search_vrn_text")
    public String searchVrnText;
    @b(a = "no_recent_searches_title")
    public String noRecentSearchesTitle;
    @b(a = "no_recent_searches_subtitle")
    public String noRecentSearchesSubtitle;
    @b(a = "title_lubematch_search")
    public String titleLubematchSearch;
}
