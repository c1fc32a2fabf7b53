package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Search screen texts, including the no-connection and error states. Several keys share names with
 * StationLocatorSaved, and title_station_near is shared with StationLocatorFilters. They are still
 * separate fields on separate objects. Every field starts null until it is assigned, so an empty
 * result state can meet a null label.
 */
public final class StationLocatorSearch
  {


    /**
     * Placeholder search.
     */

    @SerializedName("placeholder_search")
    public String placeholderSearch;

    /**
     * Title station recent.
     */
    @SerializedName("title_station_recent")
    public String titleStationRecent;


    /**
     * Title station near.
     */
    @SerializedName("title_station_near")
    public String titleStationNear;


    /**
     * Text no connection.
     */

    @SerializedName("text_no_connection")
    public String textNoConnection;


    /**
     * Title no connection.
     */

    @SerializedName("title_no_connection")
    public String titleNoConnection;

    /**
     * Text no connection saved.
     */

    @SerializedName("text_no_connection_saved")
    public String textNoConnectionSaved;


    /**
     * Text no connection search.
     */

    @SerializedName("text_no_connection_search")
    public String textNoConnectionSearch;


    /**
     * Error station search.
     */

    @SerializedName("error_station_search")
    public String errorStationSearch;


    /**
     * Button cancel.
     */

    @SerializedName("button_cancel")
    public String buttonCancel;


    /**
     * No result search.
     */

    @SerializedName("no_result_search")
    public String noResultSearch;


    /**
     * No stations found.
     */

    @SerializedName("no_stations_found")
    public String noStationsFound;


    /**
     * Alert button ok.
     */

    @SerializedName("alert_button_ok")
    public String alertButtonOk;


    /**
     * Alert title no internet.
     */

    @SerializedName("alert_title_no_internet")
    public String alertTitleNoInternet;


    /**
     * Button try again.
     */

    @SerializedName("button_try_again")
    public String buttonTryAgain;

    /**
     * Error service not reachable.
     */

    @SerializedName("error_service_not_reachable")
    public String errorServiceNotReachable;

    /**
     * No stations found filters.
     */

    @SerializedName("no_stations_found_filters")
    public String noStationsFoundFilters;


  }
