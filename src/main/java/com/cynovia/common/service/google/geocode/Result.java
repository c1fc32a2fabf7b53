/*
 * Gson mapping of one geocoding result. The nesting follows the JSON, so a latitude is read as
 * getGeometry().getLocation().getLatitude(). Geometry or location is null when its key is absent.
 */
package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

/**
 * One place found by the geocoding service: its address and position.
 */
public class Result {

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private Geometry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * Where the place is.
     */
    public static class Geometry {

        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    /**
     * A position in degrees.
     */
    public static class Location {

        /**
         * Primitive doubles, so a missing coordinate reads as 0.0.
         */
        @SerializedName("lat")
        private double latitude;

        @SerializedName("lng")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
