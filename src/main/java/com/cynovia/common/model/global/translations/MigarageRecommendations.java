/*
 * Holds six label strings for a recommendations screen. Gson fills each field from the JSON key
 * named in its annotation, and any key missing from the payload leaves its field null, so every
 * reader must allow for null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the recommendations under MiGarage.
 */
public final class MigarageRecommendations {
    @SerializedName("title_recommendations")
    public String titleRecommendations;

    @SerializedName("technical_button")
    public String technicalButton;

    @SerializedName("feedback_button")
    public String feedbackButton;

    @SerializedName("safety_button")
    public String safetyButton;

    @SerializedName("notes_header")
    public String notesHeader;

    @SerializedName("intervals_header")
    public String intervalsHeader;
}
