package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Station feedback form texts. link_terms_conditions and text_terms_conditions are distinct keys.
 * text_terms_conditions also exists in TermsConditions, and text_feedback_win in
 * TellShellApplicationFeedback, each as a separate field.
 */
public final class StationLocatorStationFeedback
  {

    /**
     * Title station feedback.
     */
    @SerializedName("title_station_feedback")
    public String titleStationFeedback;

    /**
     * Link visited station.
     */
    @SerializedName("link_visited_station")
    public String linkVisitedStation;


    /**
     * Placeholder time visit.
     */
    @SerializedName("placeholder_time_visit")
    public String placeholderTimeVisit;


    /**
     * Placeholder date.
     */
    @SerializedName("placeholder_date")
    public String placeholderDate;

    /**
     * Placeholder expenses.
     */
    @SerializedName("placeholder_expenses")
    public String placeholderExpenses;

    /**
     * Text feedback win.
     */

    @SerializedName("text_feedback_win")
    public String textFeedbackWin;


    /**
     * Link terms conditions.
     */
    @SerializedName("link_terms_conditions")
    public String linkTermsConditions;


    /**
     * Text terms conditions.
     */

    @SerializedName("text_terms_conditions")
    public String textTermsConditions;


    /**
     * Button continue.
     */
    @SerializedName("button_continue")
    public String buttonContinue;

  }
