/*
 * Gson mapping of the Baidu geocoder answer; only result.location is read, and other keys such as
 * status are ignored.
 */
package com.cynovia.common.service.baidu.geolocation;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Baidu geocoder: {"status": 0, "result": {"location": {"lng": .., "lat": ..}}}.
 */
public class BaiduGeoLocation {

    @SerializedName("result")
    private Result result;

    /**
     * Null when the answer has no "result" object.
     */
    public Result getResult() {
        return result;
    }

    /**
     * The place found.
     */
    public static class Result {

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
         * Both coordinates are primitive doubles, so a missing value reads as 0.0, not null.
         */
        @SerializedName("lat")
        private double lat;

        @SerializedName("lng")
        private double lng;

        public double getLatitud() {
            return lat;
        }

        public double getLongitud() {
            return lng;
        }
    }
}
