/*
 * Runs a free-text equipment search on the equipment/ path, sending m=search, the query and a
 * result limit on top of the inherited parameters.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.model.VehicleWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleSearchParam;
import com.telnono.mgcommon.webservice.annotation.Cache;
import com.telnono.mgcommon.webservice.annotation.Cancelable;

import java.util.Map;

@Cache(180)
@Cancelable
/**
 * Web Service for search for the vehicle
 *
 */
public class VehicleSearchWebService extends EquipmentFinderWebService<VehicleSearchParam, VehicleWrapper> {

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(VehicleSearchParam data) {
    // Same path as the registration-number search; the m parameter picks the search.
    return super.url(data) + "equipment/";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, String> params(VehicleSearchParam data) {
    final Map<String, String> result = super.params(data);
    result.put("m", "search");
    result.put("query", data.getQuery());
    // The limit is sent as its decimal text, so 20 becomes "20".
    result.put("limit", String.valueOf(data.getLimit()));
    return result;
  }
}
