package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleIdWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleIdParam;
import com.telnono.mgcommon.webservice.annotation.Cache;

/**
 * Web Service for get information of the vehicle by its id
 *
 */
@Cache(60)
public class VehicleIdWebService extends EquipmentFinderWebService<VehicleIdParam, VehicleIdWrapper> {

    /**
     * The id is appended as is, so a null id becomes the text "null" in the path.
     */
    @Override
    public String url(VehicleIdParam data) {
        // For example, id 42 gives ".../equipmentfinder/equipment/42/".
        return super.url(data) + "equipment/" + data.getId() + "/";

    }
}
