package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class StationLocatorFilters
  {

    /**
     * Title filters.
     */
    @SerializedName("title_filters")
    public String titleFilters;


    /**
     * Check v power.
     */
    @SerializedName("check_v_power")
    public String checkVPower;

    /**
     * Check v power diesel.
     */
    @SerializedName("check_v_power_diesel")
    public String checkVPowerDiesel;

    /**
     * Check unleaded.
     */
    @SerializedName("check_unleaded")
    public String checkUnleaded;

    /**
     * Check diesel.
     */
    @SerializedName("check_diesel")
    public String checkDiesel;

    /**
     * Check fuelsave unleaded.
     */
    @SerializedName("check_fuelsave_unleaded")
    public String checkFuelsaveUnleaded;

    /**
     * Check fuelsave diesel.
     */
    @SerializedName("check_fuelsave_diesel")
    public String checkFuelsaveDiesel;

    /**
     * Check lpg.
     */
    @SerializedName("check_lpg")
    public String checkLpg;

    /**
     * Title amenities.
     */
    @SerializedName("title_amenities")
    public String titleAmenities;


    /**
     * Check trucks coaches.
     */
    @SerializedName("check_trucks_coaches")
    public String checkTrucksCoaches;


    /**
     * Title card holder.
     */
    @SerializedName("title_card_holder")
    public String titleCardHolder;
    /**
     * Multi card.
     */
    @SerializedName("multi_card")
    public String multiCard;

    /**
     * Text no connection filters.
     */
    @SerializedName("text_no_connection_filters")
    public String textNoConnectionFilters;


    /**
     * Single card.
     */

    @SerializedName("single_card")
    public String singleCard;


    /**
     * Title fuel.
     */
    @SerializedName("title_fuel")
    public String titleFuel;


    /**
     * Title vehicle filter.
     */
    @SerializedName("title_vehicle_filter")
    public String titleVehicleFilter;


    /**
     * Car vehicle.
     */
    @SerializedName("car_vehicle")
    public String carVehicle;


    /**
     * Truck vehicle.
     */
    @SerializedName("truck_vehicle")
    public String truckVehicle;

    /**
     * Link buy in store.
     */
    @SerializedName("link_buy_in_store")
    public String linkBuyInStore;

    /**
     * Subtitle link buy in store.
     */
    @SerializedName("subtitle_link_buy_in_store")
    public String subtitleLinkBuyInStore;


    /**
     * Link buy online.
     */
    @SerializedName("link_buy_online")
    public String linkBuyOnline;


    /**
     * Subtitle link buy online.
     */
    @SerializedName("subtitle_link_buy_online")
    public String subtitleLinkBuyOnline;

    /**
     * Link distributor.
     */
    @SerializedName("link_distributor")
    public String linkDistributor;


    /**
     * Subtitle link distributor.
     */
    @SerializedName("subtitle_link_distributor")
    public String subtitleLinkDistributor;


    /**
     * Link oil change loc.
     */
    @SerializedName("link_oil_change_loc")
    public String linkOilChangeLoc;


    /**
     * Subtitle link oil change loc.
     */
    @SerializedName("subtitle_link_oil_change_loc")
    public String subtitleLinkOilChangeLoc;

    /**
     * Check don't show again.
     */
    @SerializedName("check_dont_show_again")
    public String checkDontShowAgain;

    /**
     * Title station near.
     */
    @SerializedName("title_station_near")
    public String titleStationNear;

}
