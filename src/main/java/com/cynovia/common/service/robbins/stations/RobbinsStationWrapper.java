/*
 * Response shape for station lists, mapping "odata.metadata" and the "value" array.
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RobbinsStationWrapper {

    @SerializedName("odata.metadata")
    private String metadata;

    @SerializedName("value")
    private List<RobbinsStation> stationList;

    public String getMetadata() {
        return metadata;
    }

    public List<RobbinsStation> getStationList() {
        // Returns the deserialised list itself, so callers' changes affect this wrapper.
        return stationList;
    }
}
