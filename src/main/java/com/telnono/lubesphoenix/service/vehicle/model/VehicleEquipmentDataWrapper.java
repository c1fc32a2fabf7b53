/*
 * Wraps a VehicleEquipmentData list in a read-only field named data.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

import java.util.List;

public class VehicleEquipmentDataWrapper {

    private List<VehicleEquipmentData> data;

    public List<VehicleEquipmentData> getData() {
        return data;
    }
}
