/*
 * Fetches devices with a GET on the Devices path. It adds the param's id as a DeviceId header on
 * top of the headers the parent builds.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.robbins.RobbinsDevice;

import java.util.Map;

@Method(HttpMethod.GET)
public class GetDevicesWebService extends RobbinsDevicesWebService<GetDevicesParam, RobbinsDevice> {
    @Override
    public Map<String, String> headers(GetDevicesParam data) {
        Map<String, String> headers = super.headers(data);
        // data must be non-null here, since getId is called on it directly.
        headers.put("DeviceId", data.getId());
        return headers;
    }
}
