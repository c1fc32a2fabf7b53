package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Station feedback step texts. button_continue here is its own field, unshared.
 */
public final class TellShellStationFeedback
  {

    /**
     * Button continue.
     */

    @b(a = "button_continue")
    public String buttonContinue;


    /**
     * Title station feedback.
     */
    @b(a = "title_station_feedback")
    public String titleStationFeedback;


    /**
     * Text note.
     */
    @b(a = "text_note")
    public String textNote;
  }
