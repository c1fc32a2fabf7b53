/*
 * Holds subcategory entries in the field vehicleFamilies, which geVehicleSubcategories returns as
 * is.
 */
package com.telnono.lubesphoenix.service.vehicle.model;

import java.util.List;

public class VehicleSubcategoryData {

    private List<VehicleEquipmentData> vehicleFamilies;

    public List<VehicleEquipmentData> geVehicleSubcategories() {
        return vehicleFamilies;
    }
}
