package com.cynovia.common.service.google.autocomplete;

import com.google.gson.annotations.SerializedName;

/**
 * One place suggested for a search text. Google predictions carry the whole place text in
 * "description" and no city; Baidu's (see BaiduPrediction) carry the city apart.
 */
public class Prediction {

    @SerializedName("description")
    private String description;

    /**
     * @return the text of the suggested place.
     */
    public String getPredictionPlace() {
        return description;
    }

    /**
     * @return the city of the place, or null when the place text holds it.
     */
    public String getPredictionCity() {
        return null;
    }

    /**
     * @return true for a place found by the Chinese (Baidu) search, whose city is shown apart.
     */
    public boolean isChinaLocation() {
        return false;
    }
}
