/*
 * Maps three station locator texts from their JSON keys into public String fields with Gson;
 * absent keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class StationLocator {

    @SerializedName("title_station_locator")
    public String titleStationLocator;

    @SerializedName("map_no_working")
    public String mapNoWorking;

    @SerializedName("subtitle_station_locator")
    public String subtitleStationLocator;
}
