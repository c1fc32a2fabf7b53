package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

/**
 * Distance and travel time from one origin to one destination. Both are missing when no route was
 * found.
 */
public class DistanceMatrixElement {

    @SerializedName("distance")
    private TextValue distance;

    @SerializedName("duration")
    private TextValue duration;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    /**
     * A measure as text for the user (e.g. "5.2 km") and as a number (metres or seconds).
     */
    public static class TextValue {

        @SerializedName("text")
        private String text;

        @SerializedName("value")
        private Long value;

        public String getText() {
            return text;
        }

        public Long getValue() {
            return value;
        }
    }
}
