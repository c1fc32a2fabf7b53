package com.cynovia.common.service.baidu.prediction;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.google.autocomplete.Prediction;

/**
 * One place suggested by the Baidu place suggestion service: its name and, apart, its city.
 */
public class BaiduPrediction extends Prediction {

    @SerializedName("name")
    private String name;

    @SerializedName("city")
    private String city;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPredictionPlace() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPredictionCity() {
        return city;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChinaLocation() {
        return true;
    }
}
