/*
 * Sends a DELETE to the Devices path followed by the guid part. No body is given, so only the URL
 * identifies the device.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

@Method(HttpMethod.DELETE)
public class DeleteDeviceWebService extends RobbinsDevicesWebService<RobbinsGuidBaseParam, RobbinsDevice> {
    @Override
    public String url(RobbinsGuidBaseParam data) {
        return super.url(data) + this.getGuidIfNeeded(data != null ? data.getGuid() : null);
    }
}
