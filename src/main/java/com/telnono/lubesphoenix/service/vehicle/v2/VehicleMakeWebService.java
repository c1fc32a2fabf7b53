/*
 * Builds the URL that lists vehicle makes under a family, optionally narrowed to a subcategory.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleEquipmentDataWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleMakeParam;

/**
 * Web service to obtain the vehicle makes from family and/or subcategory.
 *
 */
public class VehicleMakeWebService extends EquipmentFinderWebService<VehicleMakeParam, VehicleEquipmentDataWrapper> {

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(VehicleMakeParam data) {
    String url = super.url(data) + "vehicleFamilies/" + data.getIdFamily();
    // A null or empty subcategory is skipped, so family F gives
    // vehicleFamilies/F/vehicleManufacturers/ and subcategory S gives
    // vehicleFamilies/F/S/vehicleManufacturers/.
    if (data.getIdSubcategory() != null && !data.getIdSubcategory().isEmpty()) {
      url += "/" + data.getIdSubcategory();
    }
    return url + MAKE_URL;
  }
}
