package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleSubcategoryDataWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleSubcategoryParam;

/**
 * Web service to obtain the vehicle subcategories from the family category.
 *
 */
public class VehicleSubcategoryWebService extends EquipmentFinderWebService<VehicleSubcategoryParam, VehicleSubcategoryDataWrapper> {

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(VehicleSubcategoryParam data) {
    // For example, family 3 gives ".../vehicleFamilies/3/vehicleManufacturers/".
    return super.url(data) + "vehicleFamilies/" + data.getIdFamily() + MAKE_URL;
  }
}
