package com.telnono.lubesphoenix.service.robbins.param;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

/**
 * A vehicle the user could not find in the catalogue, sent as the JSON body of the missing
 * vehicles log. Reports that could not be sent are kept in a local table and sent again later;
 * the local id and the resend flag are transient, so they never go to the server.
 */
@DatabaseTable
public class RobbinsReportMissingModelParam extends RobbinsBaseParam {

    @DatabaseField(generatedId = true)
    private transient Integer id;

    @SerializedName("Make")
    @DatabaseField
    private String make;

    @SerializedName("Model")
    @DatabaseField
    private String model;

    @SerializedName("Year")
    @DatabaseField
    private String year;

    @SerializedName("EngineSize")
    @DatabaseField
    private String engineSize;

    @SerializedName("FuelType")
    @DatabaseField
    private String fuelType;

    @SerializedName("Country")
    @DatabaseField
    private String country;

    @SerializedName("Brand")
    @DatabaseField
    private String brand;

    /**
     * True while the report still has to be sent.
     */
    @DatabaseField
    private transient Boolean doResendAction = false;

    public RobbinsReportMissingModelParam() {
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Boolean getDoResendAction() {
        return doResendAction;
    }

    public void setDoResentAction(Boolean doResendAction) {
        this.doResendAction = doResendAction;
    }
}
