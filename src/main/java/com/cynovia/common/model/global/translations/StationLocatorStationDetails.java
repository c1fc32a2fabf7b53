package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Station details screen texts. Button labels come in pairs: button_save with button_saved, and
 * button_feedback and button_station_detail_incorrect each with a button_subtitle_ key. A caller
 * showing a pair needs both fields, and either may be null.
 */
public final class StationLocatorStationDetails
  {


    /**
     * Title fuels.
     */

    @b(a = "title_fuels")
    public String titleFuels;


    /**
     * Title service amenities.
     */

    @b(a = "title_service_amenities")
    public String titleServiceAmenities;


    /**
     * Truck amenity.
     */

    @b(a = "truck_amenity")
    public String truckAmenity;


    /**
     * Fuelprice description.
     */

    @b(a = "fuelprice_description")
    public String fuelpriceDescription;


    /**
     * Button feedback.
     */

    @b(a = "button_feedback")
    public String buttonFeedback;

    /**
     * Button subtitle feedback.
     */

    @b(a = "button_subtitle_feedback")
    public String buttonSubtitleFeedback;

    /**
     * Button station detail incorrect.
     */

    @b(a = "button_station_detail_incorrect")
    public String buttonStationDetailIncorrect;

    /**
     * Button subtitle station detail incorrect.
     */

    @b(a = "button_subtitle_station_detail_incorrect")
    public String buttonSubtitleStationDetailIncorrect;

    /**
     * Button start.
     */

    @b(a = "button_start")
    public String buttonStart;

    /**
     * Button share.
     */

    @b(a = "button_share")
    public String buttonShare;

    /**
     * Button save.
     */

    @b(a = "button_save")
    public String buttonSave;

    /**
     * Button saved.
     */

    @b(a = "button_saved")
    public String buttonSaved;
  }
