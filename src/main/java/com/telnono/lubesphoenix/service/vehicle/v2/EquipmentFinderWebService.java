/*
 * Base for the equipment-finder requests. Every subclass shown here appends its own path to the
 * shared "/apishell/v2/equipmentfinder/" URL and may add query parameters after calling
 * super.params. params here adds the request language and, only in the two QA environments, an
 * env_type flag. Each subclass calls super.url and super.params first and then extends the result.
 */
package com.telnono.lubesphoenix.service.vehicle.v2;

import com.telnono.lubesphoenix.service.vehicle.param.VehicleBaseParam;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.Environment;
import com.cynovia.common.service.apigee.ApigeeWebService;
import com.cynovia.common.service.apigee.Fault;

import java.util.Map;

/**
 * Abstract class containing the information required to pass to all the web services.
 *
 */
public abstract class EquipmentFinderWebService<P extends VehicleBaseParam, L> extends ApigeeWebService<P, L, Fault> {

  /**
   * Path pieces that subclasses join onto their URLs, for example MAKE_URL between a family path
   * and a make id.
   */
  protected static final String EQUIPMENT_URL = "/equipment/";
  protected static final String MAKE_URL = "/vehicleManufacturers/";

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, String> params(P data) {
    final Map<String, String> result = super.params(data);
    result.put("language", data.getLanguage());
    // Only QA_UAT and QA_PROD send env_type=qa; any other environment sends no env_type entry.
    if (AppConfigLoader.environment == Environment.QA_UAT || AppConfigLoader.environment == Environment.QA_PROD ){
      result.put("env_type", "qa");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String url(P data) {
    // The data argument is ignored, and the trailing slash lets subclasses append segments such as
    // vehicleFamilies/ directly.
    return getBaseUrl() + "/apishell/v2/equipmentfinder/";
  }
}
