/*
 * Wraps a list of Vehicle objects in a field named data, which is readable only through getData.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;

import java.util.List;

/**
 * The type Vehicle wrapper.
 */
public class VehicleWrapper {

    private List<Vehicle> data;

    public List<Vehicle> getData() {
        return data;
    }
}
