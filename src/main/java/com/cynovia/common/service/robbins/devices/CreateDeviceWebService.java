/*
 * POSTs a CreateDeviceParam to the Devices path, with the param serialized by the shared Gson
 * instance as the request body.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsDevice;

@Method(HttpMethod.POST)
public class CreateDeviceWebService extends RobbinsDevicesWebService<CreateDeviceParam, RobbinsDevice> {

    @Override
    public String body(CreateDeviceParam data) {
        return GsonFactory.getGson().toJson(data);
    }
}
