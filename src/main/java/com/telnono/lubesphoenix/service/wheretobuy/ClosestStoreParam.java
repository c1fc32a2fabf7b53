package com.telnono.lubesphoenix.service.wheretobuy;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

/**
 * Front end to use the parameters for get the closest store
 */
public class ClosestStoreParam extends ClosestStationsBaseParam {

  /**
   * The store type (see {@link StoreType}) and whether a route to the store is wanted.
   */
  protected String type;
  protected Integer route;

  /**
   * Constructor
   *
   * @param latitude  the latitude
   * @param longitude the longitude
   * @param type      the store type, one of {@link StoreType}
   * @param route     the route flag sent with the request
   */
  public ClosestStoreParam(Double latitude, Double longitude, String type, Integer route) {
    // The coordinates are held by the base class.
    super(latitude, longitude);
    this.type = type;
    this.route = route;
  }

  /**
   * @return the store type
   */
  public String getType() {
    return type;
  }

  /**
   * @return the route flag
   */
  public Integer getRoute() {
    return route;
  }
}
