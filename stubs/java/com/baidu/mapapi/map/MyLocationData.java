/*
 * Stand-in for the Baidu map SDK's MyLocationData (not served by any Maven repository): the device
 * position the map's location layer shows; the stand-in map draws nothing, so it is only kept. Only
 * the members the app calls.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float direction;

    MyLocationData(double latitude, double longitude, float accuracy, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.direction = direction;
    }

    /** Builds location data step by step. */
    public static class Builder {

        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, accuracy, direction);
        }
    }
}
