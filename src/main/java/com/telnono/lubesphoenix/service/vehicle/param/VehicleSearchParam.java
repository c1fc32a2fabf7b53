package com.telnono.lubesphoenix.service.vehicle.param;

/**
 * Free text vehicle search: the text and the maximum number of results.
 */
public class VehicleSearchParam extends VehicleBaseParam {

    private String query;
    private Integer limit;

    public VehicleSearchParam(String language, String query, Integer limit) {
        super(language);
        this.query = query;
        this.limit = limit;
    }

    public String getQuery() {
        return query;
    }

    public Integer getLimit() {
        return limit;
    }
}
