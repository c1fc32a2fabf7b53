/*
 * Gson mapping of the Google autocomplete answer; only "predictions" is read.
 */
package com.cynovia.common.service.google.autocomplete;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the place autocomplete service: {"predictions": [...]}.
 */
public class PredictionWrapper {

    @SerializedName("predictions")
    private List<Prediction> predictions;

    /**
     * Null when the key is absent, unlike BaiduPredictionWrapper.getResult, which returns an empty
     * list.
     */
    public List<Prediction> getPredictions() {
        return predictions;
    }
}
