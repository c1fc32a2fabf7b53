/*
 * Holds a language plus a vehicle id, which the constructor sets and setQuery later overwrites;
 * getId returns whichever value was stored last.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleIdParam extends VehicleBaseParam {

    private String vehicleId ;

    public VehicleIdParam(String language, String id) {
        super(language);
        this.vehicleId = id;
    }

    public String getId() {
        return vehicleId;
    }

    /**
     * Sets search query
     *
     * @param vehicleId the vehicle id
     */

    public void setQuery(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
