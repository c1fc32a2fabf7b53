package com.cynovia.common.database.status;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored position of the app's context, keyed by its kind. GPS holds the last GPS location.
 */
@DatabaseTable
public class CurrentContext {

    /**
     * Key of the row holding the last GPS location.
     */
    public static final Integer GPS = 1;

    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private Double latitude;

    @DatabaseField
    private Double longitude;

    /**
     * ORMLite needs a no-argument constructor to build rows.
     */
    public CurrentContext() {
    }

    public CurrentContext(Integer id, Double latitude, Double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
