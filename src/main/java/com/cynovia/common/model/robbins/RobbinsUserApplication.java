package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * RobbinsUserApplication is the representation of the applications the user is using.
 */

@DatabaseTable
public class RobbinsUserApplication {

    /**
     * GeneralUserId is the primary key, so there is at most one application row per user id.
     */
    @SerializedName("GeneralUserId")
    @DatabaseField(id = true)
    private String anonymousUserId;

    @SerializedName("ApplicationName")
    @DatabaseField
    private String applicationName;

    @SerializedName("ApplicationVersion")
    @DatabaseField
    private String applicationVersion;

    /**
     * Back-reference for the user's eager userApplications collection.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    /**
     * @return The User Id for this object.
     */
    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    /**
     * @return The Application Version of the user application.
     */
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * @return The Application Name of this object.
     */
    public String getApplicationName() {
        return applicationName;
    }

    public RobbinsAnonymousUser getAnonymousUser() {
        return anonymousUser;
    }

    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }
}
