package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the recommendation results. All fields are public and mutable, and they stay null until
 * assigned.
 */
public final class LubematchRecommendations {
    /**
     * The feedback email and the recommendation email each have their own subject and body. Keep
     * the pairs matched.
     */
    @b(a = "email_feedback_subject")
    public String emailFeedbackSubject;
    @b(a = "email_feedback_text")
    public String emailFeedbackText;
    @b(a = "email_recommendation_subject")
    public String emailRecommendationSubject;
    @b(a = "email_recommendation_text")
    public String emailRecommendationText;
    @b(a = "add_button")
    public String addButton;
    @b(a = "capacity_text")
    public String capacityText;
    @b(a = "download_text")
    public String downloadText;
    @b(a = "downloaded_text")
    public String downloadedText;
    @b(a = "downloading_text")
    public String downloadingText;
    @b(a = "feedback_button")
    public String feedbackButton;
    /**
     * interavalsHeader copies the spelling of "interavals_header". Keep the two in step if either
     * is renamed.
     */
    @b(a = "interavals_header")
    public String interavalsHeader;
    @b(a = "no_notes_text")
    public String noNotesText;
    @b(a = "notes_header")
    public String notesHeader;
    @b(a = "safety_button")
    public String safetyButton;
    /**
     * shareNoInternet and noInternetBarText are two separate no-connection texts, and each needs
     * its own value.
     */
    @b(a = "share_no_internet")
    public String shareNoInternet;
    @b(a = "technical_button")
    public String technicalButton;
    @b(a = "no_internet_bar_text")
    public String noInternetBarText;
}
