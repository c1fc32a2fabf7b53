package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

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

    @b(a = "placeholder_search")
    public String placeholderSearch;

    /**
     * Title station recent.
     */
    @b(a = "title_station_recent")
    public String titleStationRecent;


    /**
     * Title station near.
     */
    @b(a = "title_station_near")
    public String titleStationNear;


    /**
     * Text no connection.
     */

    @b(a = "text_no_connection")
    public String textNoConnection;


    /**
     * Title no connection.
     */

    @b(a = "title_no_connection")
    public String titleNoConnection;

    /**
     * Text no connection saved.
     */

    @b(a = "text_no_connection_saved")
    public String textNoConnectionSaved;


    /**
     * Text no connection search.
     */

    @b(a = "text_no_connection_search")
    public String textNoConnectionSearch;


    /**
     * Error station search.
     */

    @b(a = "error_station_search")
    public String errorStationSearch;


    /**
     * Button cancel.
     */

    @b(a = "button_cancel")
    public String buttonCancel;


    /**
     * No result search.
     */

    @b(a = "no_result_search")
    public String noResultSearch;


    /**
     * No stations found.
     */

    @b(a = "no_stations_found")
    public String noStationsFound;


    /**
     * Alert button ok.
     */

    @b(a = "alert_button_ok")
    public String alertButtonOk;


    /**
     * Alert title no internet.
     */

    @b(a = "alert_title_no_internet")
    public String alertTitleNoInternet;


    /**
     * Button try again.
     */

    @b(a = "button_try_again")
    public String buttonTryAgain;

    /**
     * Error service not reachable.
     */

    @b(a = "error_service_not_reachable")
    public String errorServiceNotReachable;

    /**
     * No stations found filters.
     */

    @b(a = "no_stations_found_filters")
    public String noStationsFoundFilters;


  }
