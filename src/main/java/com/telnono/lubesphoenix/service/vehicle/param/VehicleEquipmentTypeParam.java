/*
 * Adds no fields of its own and only forwards the language to VehicleBaseParam.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleEquipmentTypeParam extends VehicleBaseParam {
    public VehicleEquipmentTypeParam(String language) {
        super(language);
    }
}
