/*
 * POST payload for creating a station, serialised by Gson under capitalised keys such as "Id",
 * "Name" and "Latitude". The constructor fixes the type tag to "Robbins.DataModel.Location" and
 * takes the resource type from StationUtil.StationEndpoints.getStationsPath(), so callers supply
 * only the location details. The anonymous user id is kept beside the JSON fields for
 * CreateStationsWebService, which sends it as a header.
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.util.StationUtil;

public class CreateStationsParams extends RobbinsBaseParam{
    /**
     * Marked transient, which Gson leaves out of the JSON by default, so this id travels only in
     * the GeneralUserId header.
     */
    private transient String anonymousUserId;
    @SerializedName("odata.type") private String oHttpDataType;
    @SerializedName("Id") private String id;
    @SerializedName("Name") private String name;
    @SerializedName("Address") private String address;
    @SerializedName("Type") private String type;
    /**
     * Coordinates are taken and sent as strings here, while RobbinsStation reads them back as
     * Double values.
     */
    @SerializedName("Latitude") private String latitude;
    @SerializedName("Longitude") private String longitude;
    @SerializedName("ResourceType") private String resourceType;


    public CreateStationsParams(String anonymousId, String id, String name, String address, String type, String latitude, String longitude) {
        anonymousUserId = anonymousId;
        oHttpDataType = "Robbins.DataModel.Location";
        this.id = id;
        this.name = name;
        this.address = address;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        resourceType = StationUtil.StationEndpoints.getStationsPath();
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    public String getoHttpDataType() {
        return oHttpDataType;
    }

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

    public String getLatitude() {
        return latitude;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getResourceTypeForThisApp() {
        return "";
    }
}
