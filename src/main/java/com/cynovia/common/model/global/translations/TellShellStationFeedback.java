/*
 * Holds three translated strings that Gson fills from the snake_case JSON keys named in each
 * @SerializedName annotation.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Any key missing from the JSON leaves its field null.
 */
public final class TellShellStationFeedback
  {

    /**
     * Button continue.
     */

    @SerializedName("button_continue")
    public String buttonContinue;


    /**
     * Title station feedback.
     */
    @SerializedName("title_station_feedback")
    public String titleStationFeedback;


    /**
     * Text note.
     */
    @SerializedName("text_note")
    public String textNote;
  }
