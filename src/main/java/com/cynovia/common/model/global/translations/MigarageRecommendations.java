package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the recommendations under MiGarage.
 */
public final class MigarageRecommendations {
    /**
     * All fields are public, mutable Strings with no initializer, so each is null until assigned;
     * readers must cope with a missing value.
     */
    @b(a = "title_recommendations")
    public String titleRecommendations;

    @b(a = "technical_button")
    public String technicalButton;

    @b(a = "feedback_button")
    public String feedbackButton;

    @b(a = "safety_button")
    public String safetyButton;

    @b(a = "notes_header")
    public String notesHeader;

    @b(a = "intervals_header")
    public String intervalsHeader;
}
