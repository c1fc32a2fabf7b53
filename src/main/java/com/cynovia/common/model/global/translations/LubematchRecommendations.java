/*
 * Holds subject and body texts, button labels and status strings that Gson maps from one JSON
 * object by the @SerializedName keys, leaving the fields of absent keys null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LubematchRecommendations {
    /**
     * Subject and text arrive as separate keys; this class does not join them or substitute values
     * into them.
     */
    @SerializedName("email_feedback_subject")
    public String emailFeedbackSubject;
    @SerializedName("email_feedback_text")
    public String emailFeedbackText;
    @SerializedName("email_recommendation_subject")
    public String emailRecommendationSubject;
    @SerializedName("email_recommendation_text")
    public String emailRecommendationText;
    @SerializedName("add_button")
    public String addButton;
    @SerializedName("capacity_text")
    public String capacityText;
    @SerializedName("download_text")
    public String downloadText;
    /**
     * download_text, downloaded_text and downloading_text are three distinct keys, and nothing
     * here picks between them.
     */
    @SerializedName("downloaded_text")
    public String downloadedText;
    @SerializedName("downloading_text")
    public String downloadingText;
    @SerializedName("feedback_button")
    public String feedbackButton;
    @SerializedName("interavals_header")
    public String interavalsHeader;
    @SerializedName("no_notes_text")
    public String noNotesText;
    @SerializedName("notes_header")
    public String notesHeader;
    @SerializedName("safety_button")
    public String safetyButton;
    @SerializedName("share_no_internet")
    public String shareNoInternet;
    @SerializedName("technical_button")
    public String technicalButton;
    @SerializedName("no_internet_bar_text")
    public String noInternetBarText;
}
