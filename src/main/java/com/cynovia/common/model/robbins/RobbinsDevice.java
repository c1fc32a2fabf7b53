package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A device registered with Robbins for an anonymous (general) user. Mapped by Gson from the
 * PascalCase keys of the Robbins Devices resource.
 */
@DatabaseTable
public class RobbinsDevice {

    /**
     * Robbins' own id of the device resource. The primary key, so the hashed device id below can be
     * changed on a stored row (see RobbinsDeviceSwitcher).
     */
    @SerializedName("Id")
    @DatabaseField(id = true)
    private String id;

    /**
     * The hashed device id the app identifies itself with.
     */
    @SerializedName("DeviceId")
    @DatabaseField
    private String deviceId;

    @SerializedName("DeviceOS")
    @DatabaseField
    private String deviceOs;

    @SerializedName("Make")
    @DatabaseField
    private String make;

    @SerializedName("Model")
    @DatabaseField
    private String model;

    /**
     * Id of the general (anonymous) user the device belongs to.
     */
    @SerializedName("GeneralUserId")
    @DatabaseField
    private String anonUserId;

    /**
     * Back-reference for the user's eager devices collection.
     */
    @DatabaseField(foreign = true)
    private RobbinsAnonymousUser anonymousUser;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getAnonUserId() {
        return anonUserId;
    }

    @Override
    public String toString() {
        return "RobbinsDevice [id=" + id + ", deviceId=" + deviceId + "]";
    }
}
