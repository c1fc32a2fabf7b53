/*
 * Pairs an authorization string held in the parent with one RobbinsVehicle, both set by the
 * constructor and exposed only through getters.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;

/**
 * Vehicle edit params.
 */
public class RobbinsVehicleAuthParam extends RobbinsBaseAuthorizationParam {
    RobbinsVehicle vehicle;

    public RobbinsVehicleAuthParam(String authorization, RobbinsVehicle vehicle) {
        super(authorization);
        this.vehicle = vehicle;
    }

    public RobbinsVehicle getVehicle() {
        return vehicle;
    }
}
