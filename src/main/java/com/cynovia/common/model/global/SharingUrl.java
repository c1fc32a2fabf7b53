/*
 * Holds the two links stored for one sharing channel; url maps by field name, homeUrl from the
 * home_url JSON key.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The links used when sharing to one channel (app, Twitter, Facebook).
 */
@DatabaseTable
public class SharingUrl {

    /**
     * Generated on insert, so rows parsed from JSON need no id.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String url;

    @SerializedName("home_url")
    @DatabaseField
    private String homeUrl;

    public String getUrl() {
        return url;
    }

    public String getHomeUrl() {
        return homeUrl;
    }
}
