package com.telnono.lubesphoenix.service.wheretobuy;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

/**
 * Front end to use the parameters for get the closest stores param
 */
public class ClosestStoresAroundLocationParam extends ClosestStationsBaseParam {

  /**
   * Fields are protected so subclasses can read them directly. Radius and limit may be null, since
   * the constructor does not check them.
   */
  protected Integer radius;
  protected Integer limitStation;
  /**
   * Not set by the constructor. It stays null unless setUserType is called, and the request then
   * omits it.
   */
  protected String userType;

  /**
   * Constructor
   *
   * @param latitude        the latitude
   * @param longitude       the longitude
   * @param radius          the search radius
   * @param limitStation The max number of locations to include in response
   */
  public ClosestStoresAroundLocationParam(Double latitude, Double longitude, Integer radius, Integer limitStation) {
    // The coordinates are held by the base class.
    super(latitude, longitude);
    this.radius = radius;
    this.limitStation = limitStation;
  }

  /**
   * @return the radius
   */
  public Integer getRadius() {
    return radius;
  }

  /**
   * @return the user type
   */
  public String getUserType() {
    return userType;
  }

  /**
   * @param userType the user type
   */
  public void setUserType(String userType) {
    this.userType = userType;
  }


  /**
   * @return the limit station
   */
  public Integer getLimitStation() {
      return limitStation;
  }

}
