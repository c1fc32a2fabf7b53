/*
 * Root of the vehicle request params, holding the language that every subclass constructor must
 * pass up.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleBaseParam {
    protected String language;
    public VehicleBaseParam(String language) {
        this.language = language;
    }

    public String getLanguage(){
        return language;
    }
}
