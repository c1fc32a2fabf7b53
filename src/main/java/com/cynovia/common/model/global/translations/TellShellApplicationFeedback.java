package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Application feedback form texts spread over pages. Page headings run from text_page_number_1 to
 * text_page_number_4, one field each, so another page needs another field and key here. Key
 * spellings such as check_higly_satisfied, check_higly_dissatisfied and link_age_concent are kept
 * exactly, and the field names follow them rather than the comments. button_ok, button_cancel,
 * button_continue, text_feedback and text_feedback_win share key names with other classes but are
 * set independently.
 */
public final class TellShellApplicationFeedback
  {

    /**
     * Title application feedback.
     */

    @b(a = "title_application_feedback")
    public String titleApplicationFeedback;

    /**
     * Text page number 1.
     */

    @b(a = "text_page_number_1")
    public String textPageNumber1;


    /**
     * Text recommend to others.
     */

    @b(a = "text_recommend_to_others")
    public String textRecommendToOthers;


    /**
     * Check higly satisfied.
     */

    @b(a = "check_higly_satisfied")
    public String checkHiglySatisfied;


    /**
     * Check dissatisfied.
     */

    @b(a = "check_dissatisfied")
    public String checkDissatisfied;


    /**
     * Check higly dissatisfied.
     */

    @b(a = "check_higly_dissatisfied")
    public String checkHiglyDissatisfied;


    /**
     * Check satisfied.
     */

    @b(a = "check_satisfied")
    public String checkSatisfied;


    /**
     * Check neither nor.
     */

    @b(a = "check_neither_nor")
    public String checkNeitherNor;

    /**
     * Text page number 2.
     */
    @b(a = "text_page_number_2")
    public String textPageNumber2;


    /**
     * Text content quality.
     */
    @b(a = "text_content_quality")
    public String textContentQuality;


    /**
     * Text improve application.
     */

    @b(a = "text_improve_application")
    public String textImproveApplication;

    /**
     * Text page number 3.
     */

    @b(a = "text_page_number_3")
    public String textPageNumber3;

    /**
     * Text feedback.
     */

    @b(a = "text_feedback")
    public String textFeedback;

    /**
     * Check yes.
     */
    @b(a = "check_yes")
    public String checkYes;


    /**
     * Check no.
     */
    @b(a = "check_no")
    public String checkNo;


    /**
     * Email subject.
     */
    @b(a = "email_subject")
    public String emailSubject;


    /**
     * Button ok.
     */
    @b(a = "button_ok")
    public String buttonOk;


    /**
     * Button cancel.
     */
    @b(a = "button_cancel")
    public String buttonCancel;


    /**
     * Text page number 4.
     */
    @b(a = "text_page_number_4")
    public String textPageNumber4;


    /**
     * Title thank you.
     */
    @b(a = "title_thank_you")
    public String titleThankYou;

    /**
     * Alert feedback.
     */
    @b(a = "alert_feedback")
    public String alertFeedback;


    /**
     * Text thank you.
     */
    @b(a = "text_thank_you")
    public String textThankYou;


    /**
     * Button continue.
     */
    @b(a = "button_continue")
    public String buttonContinue;

    /**
     * Text performance.
     */
    @b(a = "text_performance")
    public String textPerformance;

    /**
     * Link terms.
     */
    @b(a = "link_terms")
    public String linkTerms;

    /**
     * Age consent.
     */
    @b(a = "link_age_concent")
    public String linkAgeConcent;

    /**
     * Placeholder feedback.
     */
    @b(a = "placeholder_feedback")
    public String placeholderFeedback;

    /**
     * Feedback win.
     */
    @b(a = "text_feedback_win")
    public String textFeedbackWin;

  }
