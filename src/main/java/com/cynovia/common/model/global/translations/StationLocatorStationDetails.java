package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("title_fuels")
    public String titleFuels;


    /**
     * Title service amenities.
     */

    @SerializedName("title_service_amenities")
    public String titleServiceAmenities;


    /**
     * Truck amenity.
     */

    @SerializedName("truck_amenity")
    public String truckAmenity;


    /**
     * Fuelprice description.
     */

    @SerializedName("fuelprice_description")
    public String fuelpriceDescription;


    /**
     * Button feedback.
     */

    @SerializedName("button_feedback")
    public String buttonFeedback;

    /**
     * Button subtitle feedback.
     */

    @SerializedName("button_subtitle_feedback")
    public String buttonSubtitleFeedback;

    /**
     * Button station detail incorrect.
     */

    @SerializedName("button_station_detail_incorrect")
    public String buttonStationDetailIncorrect;

    /**
     * Button subtitle station detail incorrect.
     */

    @SerializedName("button_subtitle_station_detail_incorrect")
    public String buttonSubtitleStationDetailIncorrect;

    /**
     * Button start.
     */

    @SerializedName("button_start")
    public String buttonStart;

    /**
     * Button share.
     */

    @SerializedName("button_share")
    public String buttonShare;

    /**
     * Button save.
     */

    @SerializedName("button_save")
    public String buttonSave;

    /**
     * Button saved.
     */

    @SerializedName("button_saved")
    public String buttonSaved;
  }
