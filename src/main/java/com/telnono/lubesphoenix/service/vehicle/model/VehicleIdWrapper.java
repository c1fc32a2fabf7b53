/*
 * Wraps a single Vehicle in a read-only field named data.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;

public class VehicleIdWrapper {

    private Vehicle data;

    public Vehicle getData() {
        return data;
    }
}
