/*
 * Carries five vehicle strings that are fixed when built and read through getters. Nothing is
 * checked, so any of them may be null or empty.
 */
package com.telnono.lubesphoenix.service.vehicle.param;

/**
 * The vehicle details a user reports as missing from the catalogue.
 */
public class ReportMissingModelParam {

    private String make;
    private String model;
    private String engineSize;
    private String year;
    private String fuelType;

    /**
     * Engine size comes before year, so callers passing strings by position must keep this order;
     * country and brand are not part of this object.
     */
    public ReportMissingModelParam(String make, String model, String engineSize, String year, String fuelType) {
        this.make = make;
        this.model = model;
        this.engineSize = engineSize;
        this.year = year;
        this.fuelType = fuelType;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public String getYear() {
        return year;
    }

    public String getFuelType() {
        return fuelType;
    }
}
