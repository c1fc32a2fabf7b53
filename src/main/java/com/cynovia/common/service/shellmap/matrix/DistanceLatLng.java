package com.cynovia.common.service.shellmap.matrix;

/**
 * An origin or destination of a distance request.
 */
public class DistanceLatLng {

    private Double latitude;
    private Double longitude;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return "latitude,longitude", the form the distance services take.
     */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
