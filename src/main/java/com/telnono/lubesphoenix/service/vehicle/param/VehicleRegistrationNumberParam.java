package com.telnono.lubesphoenix.service.vehicle.param;

/**
 * Registration number lookup: the plate as typed and the market's registration search type.
 */
public class VehicleRegistrationNumberParam extends VehicleBaseParam {

    private String query;
    private String type;

    public VehicleRegistrationNumberParam(String language, String query, String type) {
        super(language);
        this.query = query;
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public String getType() {
        return type;
    }
}
