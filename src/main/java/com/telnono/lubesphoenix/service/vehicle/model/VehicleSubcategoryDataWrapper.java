/*
 * Wraps one VehicleSubcategoryData in a read-only field named data.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

public class VehicleSubcategoryDataWrapper {

    private VehicleSubcategoryData data;

    public VehicleSubcategoryData getData() {

        return data;
    }
}
