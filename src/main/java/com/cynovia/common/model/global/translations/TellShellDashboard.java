package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Tell Shell dashboard texts. text_no_connection_tell and text_no_connection_tell_shell are two
 * keys, the first a prefix of the second, so they must not be confused when edited.
 */
public final class TellShellDashboard
  {

    /**
     * Subtitle feedback.
     */

    @SerializedName("subtitle_feedback")
    public String subtitleFeedback;


    /**
     * Title feedback.
     */

    @SerializedName("title_feedback")
    public String titleFeedback;

    /**
     * Title no connection.
     */
    @SerializedName("title_no_connection")
    public String titleNoConnection;

    /**
     * Button application feedback.
     */


    @SerializedName("button_application_feedback")
    public String buttonApplicationFeedback;

    /**
     * Button station feedback.
     */

    @SerializedName("button_station_feedback")
    public String buttonStationFeedback;

    /**
     * Text no connection tell.
     */

    @SerializedName("text_no_connection_tell")
    public String textNoConnectionTell;

    /**
     * Text no connection tell shell.
     */

    @SerializedName("text_no_connection_tell_shell")
    public String textNoConnectionTellShell;


    /**
     * Text feedback. Same key as in TellShellApplicationFeedback, held separately here.
     */
    @SerializedName("text_feedback")
    public String textFeedback;
  }
