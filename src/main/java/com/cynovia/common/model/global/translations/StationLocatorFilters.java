package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

public final class StationLocatorFilters
  {

    /**
     * Title filters.
     */
    @b(a = "title_filters")
    public String titleFilters;


    /**
     * Check v power.
     */
    @b(a = "check_v_power")
    public String checkVPower;

    /**
     * Check v power diesel.
     */
    @b(a = "check_v_power_diesel")
    public String checkVPowerDiesel;

    /**
     * Check unleaded.
     */
    @b(a = "check_unleaded")
    public String checkUnleaded;

    /**
     * Check diesel.
     */
    @b(a = "check_diesel")
    public String checkDiesel;

    /**
     * Check fuelsave unleaded.
     */
    @b(a = "check_fuelsave_unleaded")
    public String checkFuelsaveUnleaded;

    /**
     * Check fuelsave diesel.
     */
    @b(a = "check_fuelsave_diesel")
    public String checkFuelsaveDiesel;

    /**
     * Check lpg.
     */
    @b(a = "check_lpg")
    public String checkLpg;

    /**
     * Title amenities.
     */
    @b(a = "title_amenities")
    public String titleAmenities;


    /**
     * Check trucks coaches.
     */
    @b(a = "check_trucks_coaches")
    public String checkTrucksCoaches;


    /**
     * Title card holder.
     */
    @b(a = "title_card_holder")
    public String titleCardHolder;
    /**
     * Multi card.
     */
    @b(a = "multi_card")
    public String multiCard;

    /**
     * Text no connection filters.
     */
    @b(a = "text_no_connection_filters")
    public String textNoConnectionFilters;


    /**
     * Single card.
     */

    @b(a = "single_card")
    public String singleCard;


    /**
     * Title fuel.
     */
    @b(a = "title_fuel")
    public String titleFuel;


    /**
     * Title vehicle filter.
     */
    @b(a = "title_vehicle_filter")
    public String titleVehicleFilter;


    /**
     * Car vehicle.
     */
    @b(a = "car_vehicle")
    public String carVehicle;


    /**
     * Truck vehicle.
     */
    @b(a = "truck_vehicle")
    public String truckVehicle;

    /**
     * Link buy in store.
     */
    @b(a = "link_buy_in_store")
    public String linkBuyInStore;

    /**
     * Subtitle link buy in store.
     */
    @b(a = "subtitle_link_buy_in_store")
    public String subtitleLinkBuyInStore;


    /**
     * Link buy online.
     */
    @b(a = "link_buy_online")
    public String linkBuyOnline;


    /**
     * Subtitle link buy online.
     */
    @b(a = "subtitle_link_buy_online")
    public String subtitleLinkBuyOnline;

    /**
     * Link distributor.
     */
    @b(a = "link_distributor")
    public String linkDistributor;


    /**
     * Subtitle link distributor.
     */
    @b(a = "subtitle_link_distributor")
    public String subtitleLinkDistributor;


    /**
     * Link oil change loc.
     */
    @b(a = "link_oil_change_loc")
    public String linkOilChangeLoc;


    /**
     * Subtitle link oil change loc.
     */
    @b(a = "subtitle_link_oil_change_loc")
    public String subtitleLinkOilChangeLoc;

    /**
     * Check don't show again.
     */
    @b(a = "check_dont_show_again")
    public String checkDontShowAgain;

    /**
     * Title station near.
     */
    @b(a = "title_station_near")
    public String titleStationNear;

}
