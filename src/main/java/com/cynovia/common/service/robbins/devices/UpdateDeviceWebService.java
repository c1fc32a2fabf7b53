/*
 * PUTs an UpdateDeviceParam to the Devices path plus the guid part. The body is the param
 * serialized by the shared Gson and carries the inherited device fields.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsDevice;

@Method(HttpMethod.PUT)
public class UpdateDeviceWebService extends RobbinsDevicesWebService<UpdateDeviceParam, RobbinsDevice> {
    @Override
    public String url(UpdateDeviceParam data) {
        // Null data passes null to getGuidIfNeeded.
        return super.url(data) + this.getGuidIfNeeded(data != null ? data.getGuid() : null);
    }

    @Override
    public String body(UpdateDeviceParam data) {
        return GsonFactory.getGson().toJson(data);
    }
}
