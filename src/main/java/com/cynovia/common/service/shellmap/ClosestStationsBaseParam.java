package com.cynovia.common.service.shellmap;

/**
 * Param of a search for the stations or stores around a position.
 */
public class ClosestStationsBaseParam {

    protected Double latitude;
    protected Double longitude;

    /**
     * @param latitude  the latitude of the position
     * @param longitude the longitude of the position
     */
    public ClosestStationsBaseParam(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
