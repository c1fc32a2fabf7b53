/*
 * Gson mapping of an answer that wraps one Station under "data".
 */
package com.cynovia.common.service.shellmap;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.stationlocator.Station;

/**
 * Answer holding one station: {"data": {...}}.
 */
public class StationWrapper {

    @SerializedName("data")
    private Station data;

    /**
     * Null when the answer has no "data" object.
     */
    public Station getData() {
        return data;
    }
}
