package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("title_saved")
    public String titleSaved;


    /**
     * Title no saved.
     */

    @SerializedName("title_no_saved")
    public String titleNoSaved;

    /**
     * Title no results.
     */

    @SerializedName("title_no_results")
    public String titleNoResults;


    /**
     * Text no connection.
     */

    @SerializedName("text_no_connection")
    public String textNoConnection;


    /**
     * Text no connection saved.
     */

    @SerializedName("text_no_connection_saved")
    public String textNoConnectionSaved;

    /**
     * Text no connection saved station.
     */

    @SerializedName("text_no_connection_saved_station")
    public String textNoConnectionSavedStation;

    /**
     * Text to save.
     */

    @SerializedName("text_to_save")
    public String textToSave;

    /**
     * Station not exist.
     */

    @SerializedName("station_not_exist")
    public String stationNotExist;

    /**
     * Title no connection.
     */
    @SerializedName("title_no_connection")
    public String titleNoConnection;
  }
