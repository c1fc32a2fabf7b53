package com.cynovia.common.service.shellmap.matrix;

/**
 * An origin or destination of a distance request.
 */
public class DistanceLatLng {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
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
