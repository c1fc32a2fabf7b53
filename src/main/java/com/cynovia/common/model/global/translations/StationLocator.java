package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class StationLocator {

    /**
     * All three fields are public Strings that default to null.
     */
    @b(a = "title_station_locator")
    public String titleStationLocator;

    @b(a = "map_no_working")
    public String mapNoWorking;

    @b(a = "subtitle_station_locator")
    public String subtitleStationLocator;
}
