/*
 * Copies the identifying fields of an existing RobbinsDevice into a request object for a device
 * PUT. Device id, OS, make and model are written to the JSON body under their SerializedName keys.
 */
package com.cynovia.common.service.robbins.devices;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class PutDeviceParam extends RobbinsBaseParam{
    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceOS")
    private String deviceOs;

    @SerializedName("Make")
    private String make;

    @SerializedName("Model")
    private String model;

    /**
     * Marked transient, so Gson's default settings leave it out of the body; PutDeviceWebService
     * sends it as a GeneralUserId header instead.
     */
    @SerializedName("GeneralUserId")
    private transient String anonUserId;

    public PutDeviceParam(RobbinsDevice robbinsDevice) {
        this.deviceId = robbinsDevice.getDeviceId();
        this.deviceOs = robbinsDevice.getDeviceOs();
        this.make = robbinsDevice.getMake();
        this.model = robbinsDevice.getModel();
        this.anonUserId = robbinsDevice.getAnonUserId();
    }

    public String getAnonUserId() {
        return anonUserId;
    }
}
