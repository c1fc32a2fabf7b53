package com.cynovia.common.service.baidu.geolocation;

/**
 * A place to find: its text and its city.
 */
public class GeolocationParam {

    private String address;
    private String city;

    public GeolocationParam(String address, String city) {
        this.address = address;
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
