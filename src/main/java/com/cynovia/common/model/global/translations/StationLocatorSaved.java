package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Saved stations texts. title_no_connection, text_no_connection and text_no_connection_saved also
 * appear in StationLocatorSearch. Each class holds its own field, so setting one never sets the
 * other.
 */
public final class StationLocatorSaved
  {


    /**
     * Title saved.
     */

    @b(a = "title_saved")
    public String titleSaved;


    /**
     * Title no saved.
     */

    @b(a = "title_no_saved")
    public String titleNoSaved;

    /**
     * Title no results.
     */

    @b(a = "title_no_results")
    public String titleNoResults;


    /**
     * Text no connection.
     */

    @b(a = "text_no_connection")
    public String textNoConnection;


    /**
     * Text no connection saved.
     */

    @b(a = "text_no_connection_saved")
    public String textNoConnectionSaved;

    /**
     * Text no connection saved station.
     */

    @b(a = "text_no_connection_saved_station")
    public String textNoConnectionSavedStation;

    /**
     * Text to save.
     */

    @b(a = "text_to_save")
    public String textToSave;

    /**
     * Station not exist.
     */

    @b(a = "station_not_exist")
    public String stationNotExist;

    /**
     * Title no connection.
     */
    @b(a = "title_no_connection")
    public String titleNoConnection;
  }
