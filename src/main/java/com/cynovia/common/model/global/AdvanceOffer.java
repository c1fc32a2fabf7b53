/*
 * Stores the station-offer radius setting as a row linked to a LocalConfig.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AdvanceOffer {

    /**
     * The id is a plain primary key, not generated, so it must be set before saving.
     */
    @DatabaseField(id = true) private Integer id;
    /**
     * Kept as the raw string from JSON; no numeric parsing happens here.
     */
    @SerializedName("station_offers_radius") @DatabaseField private String stationOfferRadius;
    /**
     * Saving creates the linked config row if missing, and loading refreshes it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LocalConfig config;

    public LocalConfig getConfig() {return config;}
    public void setConfig(LocalConfig config) {this.config = config;}
    public Integer getId() {return id;}
    public void setId(Integer id) {this.id = id;}
    public String getStationOfferRadius() {return stationOfferRadius;}
    public void setStationOfferRadius(String stationOfferRadius) {this.stationOfferRadius = stationOfferRadius;}

}
