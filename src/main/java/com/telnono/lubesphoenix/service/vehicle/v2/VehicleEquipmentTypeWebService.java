/*
 * Requests the vehicle family list by appending vehicleFamilies/ to the equipment-finder base URL.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleEquipmentDataWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleEquipmentTypeParam;

/**
 * Web service to obtain the vehicle equipment types.
 *
 */
public class VehicleEquipmentTypeWebService extends EquipmentFinderWebService<VehicleEquipmentTypeParam, VehicleEquipmentDataWrapper> {

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(VehicleEquipmentTypeParam data) {
    // No id is added, so every call uses the same path and only the inherited parameters differ.
    return super.url(data) + "vehicleFamilies/";
  }

}
