/*
 * Read-only id and name pair with no setters or constructor arguments, so its fields stay null
 * unless filled reflectively.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

public class VehicleEquipmentData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
