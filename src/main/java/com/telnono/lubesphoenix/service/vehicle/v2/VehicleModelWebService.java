/*
 * Builds the URL that lists equipment for a make within a family and an optional subcategory,
 * reusing the make request's path and then adding the make id and equipment/.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleModelParam;

/**
 * Web service to obtain the vehicle models from family category and make.
 *
 */
public class VehicleModelWebService extends EquipmentFinderWebService<VehicleModelParam, VehicleWrapper> {

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(VehicleModelParam data) {
    String url = super.url(data) + "vehicleFamilies/" + data.getIdFamily();
    if (data.getIdSubcategory() != null && !data.getIdSubcategory().isEmpty()) {
      url += "/" + data.getIdSubcategory();
    }
    // Example: family F, no subcategory and make M give
    // vehicleFamilies/F/vehicleManufacturers/M/equipment/.
    return url + MAKE_URL + data.getIdMake() + EQUIPMENT_URL;
  }
}
