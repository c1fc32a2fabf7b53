/*
 * Adds an equipment type id to the language, and the constructor stores that id in the field
 * idFamily, which getIdFamily returns.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleSubcategoryParam extends VehicleEquipmentTypeParam {
    protected String idFamily;

    public VehicleSubcategoryParam(String language, String idEquipmentType) {
        super(language);
        this.idFamily = idEquipmentType ;
    }

    public String getIdFamily(){
        return idFamily;
    }
}
