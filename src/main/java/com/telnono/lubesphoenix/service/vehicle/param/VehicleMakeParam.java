/*
 * Extends the subcategory param with a subcategory id, so one object carries the language,
 * equipment type and subcategory in constructor order.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

public class VehicleMakeParam extends VehicleSubcategoryParam {
    protected String idSubcategory;

    public VehicleMakeParam(String language, String idEquipmentType, String idSubcategory) {
        super(language, idEquipmentType);
        this.idSubcategory = idSubcategory;
    }

    public String getIdSubcategory(){
        return idSubcategory;
    }

}
