/*
 * Delete request data: the guid goes to the base class, and the location id is stored as given.
 */
package com.cynovia.common.service.robbins.stations;

import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;
import com.cynovia.common.util.StationUtil.StationEndpoints;

/**
 * DeleteStationsParams
 */

public class DeleteStationsParams extends RobbinsGuidBaseParam {
    private String locationId;
    private String locationType;

    public DeleteStationsParams(String guid, String locationId) {
        super(guid);
        this.locationId = locationId;
        // The type is not passed in but taken from StationUtil's stations path, matching what
        // CreateStationsParams sends as ResourceType.
        locationType = StationEndpoints.getStationsPath();
    }

    public String getStationId() {
        return locationId;
    }

    public String getStationType() {
        return locationType;
    }

}
