/*
 * Gson mapping of the Google geocoding answer; only "results" is read.
 */
package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the geocoding service: {"results": [...]}.
 */
public class ResultWrapper {

    @SerializedName("results")
    private List<Result> results;

    /**
     * Null when the "results" key is absent.
     */
    public List<Result> getResults() {
        return results;
    }
}
