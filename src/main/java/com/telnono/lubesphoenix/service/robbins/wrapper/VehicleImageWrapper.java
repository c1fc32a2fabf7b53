/*
 * Response of PostRobbinsVehicleImageWebService. Gson fills the vehicle id and the uploaded image
 * URL from the lowercase keys vehicleid and imageurl, and neither field has a setter.
 */
package com.telnono.lubesphoenix.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle image wrapper.
 */
public class VehicleImageWrapper {

    @SerializedName("vehicleid")
    private String vehicleId;

    @SerializedName("imageurl")
    private String imageUrl;

    public VehicleImageWrapper(){
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
