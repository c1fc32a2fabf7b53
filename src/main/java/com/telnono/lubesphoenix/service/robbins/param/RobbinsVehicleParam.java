/*
 * Holds an authorization string and a vehicle id directly on a base param rather than through the
 * authorization base class, so its token field is not transient.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.cynovia.common.service.robbins.RobbinsBaseParam;

/**
 * Param with authorization and vehicle id
 */
public class RobbinsVehicleParam extends RobbinsBaseParam {

    private String authorization;
    private String vehicleId;

    public RobbinsVehicleParam(String authorization, String vehicleId) {
        this.authorization = authorization;
        this.vehicleId = vehicleId;
    }

    public String getAuthorization() {
        return authorization;
    }
    public String getVehicleId() {
        return vehicleId;
    }
}
