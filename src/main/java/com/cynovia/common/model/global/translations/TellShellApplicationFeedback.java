package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("title_application_feedback")
    public String titleApplicationFeedback;

    /**
     * Text page number 1.
     */

    @SerializedName("text_page_number_1")
    public String textPageNumber1;


    /**
     * Text recommend to others.
     */

    @SerializedName("text_recommend_to_others")
    public String textRecommendToOthers;


    /**
     * Check higly satisfied.
     */

    @SerializedName("check_higly_satisfied")
    public String checkHiglySatisfied;


    /**
     * Check dissatisfied.
     */

    @SerializedName("check_dissatisfied")
    public String checkDissatisfied;


    /**
     * Check higly dissatisfied.
     */

    @SerializedName("check_higly_dissatisfied")
    public String checkHiglyDissatisfied;


    /**
     * Check satisfied.
     */

    @SerializedName("check_satisfied")
    public String checkSatisfied;


    /**
     * Check neither nor.
     */

    @SerializedName("check_neither_nor")
    public String checkNeitherNor;

    /**
     * Text page number 2.
     */
    @SerializedName("text_page_number_2")
    public String textPageNumber2;


    /**
     * Text content quality.
     */
    @SerializedName("text_content_quality")
    public String textContentQuality;


    /**
     * Text improve application.
     */

    @SerializedName("text_improve_application")
    public String textImproveApplication;

    /**
     * Text page number 3.
     */

    @SerializedName("text_page_number_3")
    public String textPageNumber3;

    /**
     * Text feedback.
     */

    @SerializedName("text_feedback")
    public String textFeedback;

    /**
     * Check yes.
     */
    @SerializedName("check_yes")
    public String checkYes;


    /**
     * Check no.
     */
    @SerializedName("check_no")
    public String checkNo;


    /**
     * Email subject.
     */
    @SerializedName("email_subject")
    public String emailSubject;


    /**
     * Button ok.
     */
    @SerializedName("button_ok")
    public String buttonOk;


    /**
     * Button cancel.
     */
    @SerializedName("button_cancel")
    public String buttonCancel;


    /**
     * Text page number 4.
     */
    @SerializedName("text_page_number_4")
    public String textPageNumber4;


    /**
     * Title thank you.
     */
    @SerializedName("title_thank_you")
    public String titleThankYou;

    /**
     * Alert feedback.
     */
    @SerializedName("alert_feedback")
    public String alertFeedback;


    /**
     * Text thank you.
     */
    @SerializedName("text_thank_you")
    public String textThankYou;


    /**
     * Button continue.
     */
    @SerializedName("button_continue")
    public String buttonContinue;

    /**
     * Text performance.
     */
    @SerializedName("text_performance")
    public String textPerformance;

    /**
     * Link terms.
     */
    @SerializedName("link_terms")
    public String linkTerms;

    /**
     * Age consent.
     */
    @SerializedName("link_age_concent")
    public String linkAgeConcent;

    /**
     * Placeholder feedback.
     */
    @SerializedName("placeholder_feedback")
    public String placeholderFeedback;

    /**
     * Feedback win.
     */
    @SerializedName("text_feedback_win")
    public String textFeedbackWin;

  }
