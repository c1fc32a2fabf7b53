package com.telnono.lubesphoenix.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The type Vehicle search.
 */
public class VehicleSearch implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable, so change it only to
     * reject the old stored form.
     */
    private static final long serialVersionUID = -3464714035758795981L;

    private String id;
    private String manufacturer;
    /**
     * Maps the JSON key display_name_long onto this camel-case field.
     */
    @SerializedName("display_name_long")
    private String displayNameLong;

    /**
     * Instantiates a new Vehicle search.
     *
     * @param id              the id
     * @param manufacturer    the manufacturer
     * @param displayNameLong the display name long
     */
    public VehicleSearch(String id, String manufacturer, String displayNameLong) {
        this.id = id;
        this.manufacturer = manufacturer;
        this.displayNameLong = displayNameLong;
    }

    /**
     * Gets display name long.
     *
     * @return the display name long
     */
    public String getDisplayNameLong() {
        return displayNameLong;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets manufacturer.
     *
     * @return the manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }


}
