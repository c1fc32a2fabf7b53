/*
 * Searches equipment by registration number on the equipment/ path, choosing the method with
 * m=vrmSearch and adding the query and type to the inherited parameters.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleRegistrationNumberParam;

import java.util.Map;

/**
 * Web service to find the vehicle by vrm and type
 *
 */
public class VehicleRegistrationNumberWebService extends EquipmentFinderWebService<VehicleRegistrationNumberParam, VehicleWrapper> {


  /**
     * {@inheritDoc}
     */
    @Override
    public String url(VehicleRegistrationNumberParam data) {
        // Uses the same path as the free-text search, so only the m parameter tells the service
        // which search to run.
        return super.url(data) + "equipment/";
    }

    /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, String> params(VehicleRegistrationNumberParam data) {
    // Building on the base map keeps the language entry and the QA env_type flag next to these
    // entries.
    final Map<String, String> result = super.params(data);
      // vrmSearch here, where the general search sends m=search to the same path.
      result.put("m", "vrmSearch");
      result.put("query", data.getQuery());
      result.put("type", data.getType());
    return result;
  }
}
