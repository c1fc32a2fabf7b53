/*
 * One station as it arrives in a list reply, each field bound by Gson to its capitalised JSON key.
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;

public class RobbinsStation {
    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private String address;

    @SerializedName("Type")
    private String type;

    @SerializedName("ResourceType")
    private String resourceType;

    /**
     * Boxed Double rather than double, so a missing or null coordinate stays null instead of
     * becoming 0.0.
     */
    @SerializedName("Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    private Double longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
