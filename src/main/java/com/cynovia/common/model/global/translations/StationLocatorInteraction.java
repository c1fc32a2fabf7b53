package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Prompts shown while using the station locator. Unset fields stay null. placeholder_search is
 * also a field of StationLocatorSearch, and the two are set independently.
 */
public final class StationLocatorInteraction
  {

    /**
     * Placeholder search.
     */

    @b(a = "placeholder_search")
    public String placeholderSearch;

    /**
     * Title list view.
     */

    @b(a = "title_list_view")
    public String titleListView;

    /**
     * Text list view.
     */

    @b(a = "text_list_view")
    public String textListView;

    /**
     * Text filter interaction.
     */

    @b(a = "text_filter_interaction")
    public String textFilterInteraction;

    /**
     * Text show station area.
     */

    @b(a = "text_show_station_area")
    public String textShowStationArea;

    /**
     * Text station pull up.
     */

    @b(a = "text_station_pull_up")
    public String textStationPullUp;

    /**
     * Text favorite.
     */

    @b(a = "text_favorite")
    public String textFavorite;
  }
