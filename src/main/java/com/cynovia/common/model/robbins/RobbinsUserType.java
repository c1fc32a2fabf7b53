/*
 * Ties one motorist type id to a user so ORMLite can load it into that user's eager types
 * collection, and Gson fills only the id.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsUserType {

    @SerializedName("MotoristTypeId")
    @DatabaseField(id = true)
    private Integer motoristTypeId;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    @DatabaseField
    private Boolean upToDate;

    public Integer getMotoristTypeId() {
        return motoristTypeId;
    }

    public void setMotoristTypeId(Integer motoristTypeId) {
        this.motoristTypeId = motoristTypeId;
    }

    public RobbinsAnonymousUser getAnonymousUser() {
        return anonymousUser;
    }

    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }
}
