/*
 * Shared base for device requests. It extends the V3 base URL with the Devices segment and adds an
 * application version header, which each subclass keeps by calling super.
 */
package com.cynovia.common.service.robbins.devices;

import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;
import com.cynovia.common.util.DeviceInfo;

import java.util.Map;

public abstract class RobbinsDevicesWebService<P extends RobbinsBaseParam, L> extends RobbinsWebServiceV3<P, L> {

    @Override
    public String url(P data) {
        return super.url(data) + "Devices";
    }

    @Override
    public Map<String, String> headers(P data) {
        Map<String, String> headers = super.headers(data);
        // The version name is read from DeviceInfo on every call; nothing is cached here.
        headers.put("RobbinsApplicationVersion", DeviceInfo.getVersionName());

        return headers;
    }
}
