/*
 * Adds a make id to VehicleMakeParam, completing the chain of language, equipment type,
 * subcategory and make that the constructor takes in that order.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleModelParam extends VehicleMakeParam {

    protected String idMake;

    public VehicleModelParam(String language, String idEquipmentType, String idSubcategory, String idMake) {
        super(language, idEquipmentType, idSubcategory);
        this.idMake = idMake;
    }

    public String getIdMake(){
        return idMake;
    }

}
