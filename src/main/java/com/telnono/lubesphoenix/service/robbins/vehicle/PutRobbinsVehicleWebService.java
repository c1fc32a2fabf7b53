/*
 * Updates a vehicle with a PUT to "Vehicles", sending a JSON copy of the vehicle without its
 * reminders. The vehicle is identified by a VehicleId header rather than by the path.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsVehicleAuthParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

@Method(HttpMethod.PUT)
public class PutRobbinsVehicleWebService extends RobbinsWebServiceV3<RobbinsVehicleAuthParam, RobbinsVehicle> {

    @Override
    public String url(RobbinsVehicleAuthParam data) {
        return super.url(data) + "Vehicles";
    }

    @Override
    public Map<String, String> headers(RobbinsVehicleAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        headers.put("VehicleId", data.getVehicle().getRobbinsId());
        return headers;
    }

    @Override
    public String body(RobbinsVehicleAuthParam data) {
        RobbinsVehicle rv;
        try {
            // A clone is serialized so that clearing its reminder list leaves the caller's vehicle
            // as it was. If cloning throws, the caller's own object is used and loses its
            // reminders.
            rv = data.getVehicle().clone();
        } catch (CloneNotSupportedException ignored) {
            rv = data.getVehicle();
        }

        rv.setReminderList(null);
        return GsonFactory.getGson().toJson(rv);
    }
}
