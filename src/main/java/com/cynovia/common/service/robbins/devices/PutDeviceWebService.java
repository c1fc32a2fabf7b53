/*
 * Sends a PUT with a JSON body to the Devices path, serializing the PutDeviceParam with the shared
 * Gson. The general user id goes in a GeneralUserId header, alongside the parent's headers.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsDevice;

import java.util.Map;

@BodyContentType(HttpBodyContentType.APPLICATION_JSON)
@Method(HttpMethod.PUT)
public class PutDeviceWebService extends RobbinsDevicesWebService<PutDeviceParam, RobbinsDevice> {
    @Override
    public Map<String, String> headers(PutDeviceParam data) {
        Map<String, String> headers = super.headers(data);
        // data must be non-null. The value comes from its transient anonUserId field, so the
        // header is the only place it is sent.
        headers.put("GeneralUserId", data.getAnonUserId());
        return headers;
    }

    @Override
    public String body(PutDeviceParam data) {
        return GsonFactory.getGson().toJson(data);
    }

}
