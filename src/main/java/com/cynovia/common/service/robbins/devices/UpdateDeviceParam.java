/*
 * Extends the create-device payload with a transient guid. Gson's default settings keep the guid
 * out of the body, and UpdateDeviceWebService puts it in the URL.
 */
package com.cynovia.common.service.robbins.devices;

public class UpdateDeviceParam extends CreateDeviceParam {
    private transient String guid;

    public UpdateDeviceParam(String guid, String language, String deviceId, String deviceOs, String make, String model, String deviceOsVersion) {
        super(deviceId, deviceOs, make, model, deviceOsVersion);
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }
}
