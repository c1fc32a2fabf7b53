package com.cynovia.common.service.baidu.geolocation;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place resolved by either search (Google or Baidu): its position and address text.
 */
public class GeoLocation {

    private LatLng location;
    private String address;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
