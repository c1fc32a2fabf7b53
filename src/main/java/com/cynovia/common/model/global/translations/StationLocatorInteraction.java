package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Prompts shown while using the station locator. Unset fields stay null. placeholder_search is
 * also a field of StationLocatorSearch, and the two are set independently.
 */
public final class StationLocatorInteraction
  {

    /**
     * Placeholder search.
     */

    @SerializedName("placeholder_search")
    public String placeholderSearch;

    /**
     * Title list view.
     */

    @SerializedName("title_list_view")
    public String titleListView;

    /**
     * Text list view.
     */

    @SerializedName("text_list_view")
    public String textListView;

    /**
     * Text filter interaction.
     */

    @SerializedName("text_filter_interaction")
    public String textFilterInteraction;

    /**
     * Text show station area.
     */

    @SerializedName("text_show_station_area")
    public String textShowStationArea;

    /**
     * Text station pull up.
     */

    @SerializedName("text_station_pull_up")
    public String textStationPullUp;

    /**
     * Text favorite.
     */

    @SerializedName("text_favorite")
    public String textFavorite;
  }
