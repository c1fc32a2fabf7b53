/*
 * Holds two feedback switches read from application_feedback and station_feedback and stored as
 * one ORMLite row with a generated id. The boolean getters treat a missing value as off.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TellShellConfig {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("application_feedback")
    @DatabaseField
    private Boolean applicationFeedback;

    @SerializedName("station_feedback")
    @DatabaseField
    private Boolean stationFeedback;

    @Override
    public String toString() {
        return "TellShellConfig [id=" + id + ", applicationFeedback=" + applicationFeedback
                + ", stationFeedback=" + stationFeedback + "]";
    }

    /**
     * A null flag counts as false, so a config without this key reports the feature as off.
     */
    public boolean isApplicationFeedback() {
        return applicationFeedback == Boolean.TRUE;
    }

    public boolean isStationFeedback() {
        return stationFeedback == Boolean.TRUE;
    }

    /**
     * True when at least one of the two flags is on.
     */
    public boolean isEitherEnabled() {
        return (isApplicationFeedback() || isStationFeedback());
    }

    /**
     * True only when both flags are on; a null flag makes this false.
     */
    public boolean isBothEnabled() {
        return (isApplicationFeedback() && isStationFeedback());
    }

}
