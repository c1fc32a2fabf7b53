/*
 * Holds the fields for a new device record, which Gson writes under the SerializedName keys when a
 * request body is built from it. Device values come in only through the constructor, and the
 * getters read them back. The class sets the odata.type tag and the Deleted flag itself.
 */
package com.cynovia.common.service.robbins.devices;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class CreateDeviceParam extends RobbinsBaseParam {

    /**
     * Fixed OData type for device entities, never reassigned.
     */
    @SerializedName("odata.type")
    private String oHttpDataType = "Robbins.DataModel.Device";

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceOS")
    private String deviceOs;

    @SerializedName("Make")
    private String make;

    @SerializedName("Model")
    private String model;

    @SerializedName("Deleted")
    private Boolean deleted;

    @SerializedName("DeviceOSVersion")
    private String deviceOsVersion;

    public CreateDeviceParam(String deviceId, String deviceOs, String make, String model, String deviceOsVersion) {
        this.deviceId = deviceId;
        this.deviceOs = deviceOs;
        this.make = make;
        this.model = model;
        // Every device built here starts with Deleted set to false.
        this.deleted = Boolean.FALSE;
        this.deviceOsVersion = deviceOsVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }
}
