/*
 * Gson mapping of an answer that wraps a list of Station under "data".
 */
package com.cynovia.common.service.shellmap;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.stationlocator.Station;

import java.util.List;

/**
 * Answer holding a list of stations: {"data": [...]}.
 */
public class StationsWrapper {

    /**
     * The JSON key "data" is mapped to this differently named field.
     */
    @SerializedName("data")
    private List<Station> stationList;

    public List<Station> getStationList() {
        return stationList;
    }
}
