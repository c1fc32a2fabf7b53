package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * List screen texts. text_no_connection_load_result and text_no_connection_load_results are
 * separate keys, one letter apart.
 */
public final class StationLocatorList
  {


    /**
     * Title list.
     */
    @SerializedName("title_list")
    public String titleList;

    /**
     * Text no connection load result.
     */

    @SerializedName("text_no_connection_load_result")
    public String textNoConnectionLoadResult;


    /**
     * Text no connection load results.
     */

    @SerializedName("text_no_connection_load_results")
    public String textNoConnectionLoadResults;


    /**
     * Title no connection.
     */
    @SerializedName("title_no_connection")
    public String titleNoConnection;

  }
