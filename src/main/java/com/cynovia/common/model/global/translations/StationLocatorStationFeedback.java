package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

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
    @b(a = "title_station_feedback")
    public String titleStationFeedback;

    /**
     * Link visited station.
     */
    @b(a = "link_visited_station")
    public String linkVisitedStation;


    /**
     * Placeholder time visit.
     */
    @b(a = "placeholder_time_visit")
    public String placeholderTimeVisit;


    /**
     * Placeholder date.
     */
    @b(a = "placeholder_date")
    public String placeholderDate;

    /**
     * Placeholder expenses.
     */
    @b(a = "placeholder_expenses")
    public String placeholderExpenses;

    /**
     * Text feedback win.
     */

    @b(a = "text_feedback_win")
    public String textFeedbackWin;


    /**
     * Link terms conditions.
     */
    @b(a = "link_terms_conditions")
    public String linkTermsConditions;


    /**
     * Text terms conditions.
     */

    @b(a = "text_terms_conditions")
    public String textTermsConditions;


    /**
     * Button continue.
     */
    @b(a = "button_continue")
    public String buttonContinue;

  }
