/*
 * Per-user consent settings that Gson reads from JSON and ORMLite stores, keyed by the owning
 * user's GeneralUserId. Each opt-in is a nullable Boolean, so null means not received or not set,
 * which is distinct from false. A RobbinsAnonymousUser holds one of these as an auto-created and
 * auto-refreshed foreign field.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

@DatabaseTable
public class RobbinsAnonymousUserSettings extends RobbinsGuidBaseParam {

    @SerializedName("GeneralUserId")
    @DatabaseField(id = true)
    private String anonUserId;

    @SerializedName("PushOptIn")
    @DatabaseField
    private Boolean pushOptIn;

    @SerializedName("AnonDataAccessOptIn")
    @DatabaseField
    private Boolean anonDataAccessOptIn;

    @SerializedName("DataSharedOptIn")
    @DatabaseField
    private Boolean dataSharedOptIn;

    @SerializedName("PartnersContactOptIn")
    @DatabaseField
    private Boolean partnersContactOptIn;

    /**
     * No JSON key maps to this by annotation and neither constructor sets it, so it starts null
     * until setUpToDate is called.
     */
    @DatabaseField
    private Boolean upToDate;

    public RobbinsAnonymousUserSettings() {
    }

    /**
     * The guid goes to the superclass, and upToDate is left null here.
     */
    public RobbinsAnonymousUserSettings(String guid, String anonUserId, Boolean pushOptIn, Boolean anonDataAccessOptIn, Boolean dataSharedOptIn, Boolean partnersContactOptIn) {
        super(guid);
        this.anonUserId = anonUserId;
        this.pushOptIn = pushOptIn;
        this.anonDataAccessOptIn = anonDataAccessOptIn;
        this.dataSharedOptIn = dataSharedOptIn;
        this.partnersContactOptIn = partnersContactOptIn;
    }

    public void setAnonUserId(String anonUserId) {
        this.anonUserId = anonUserId;
    }

    public String getAnonUserId() {
        return anonUserId;
    }

    public void setPushOptIn(Boolean pushOptIn) {
        this.pushOptIn = pushOptIn;
    }

    public Boolean getPushOptIn() {
        return pushOptIn;
    }

    public Boolean getAnonDataAccessOptIn() {
        return anonDataAccessOptIn;
    }

    public void setAnonDataAccessOptIn(Boolean anonDataAccessOptIn) {
        this.anonDataAccessOptIn = anonDataAccessOptIn;
    }

    public void setDataSharedOptIn(Boolean dataSharedOptIn) {
        this.dataSharedOptIn = dataSharedOptIn;
    }

    public Boolean getDataSharedOptIn() {
        return dataSharedOptIn;
    }

    public void setPartnersContactOptIn(Boolean partnersContactOptIn) {
        this.partnersContactOptIn = partnersContactOptIn;
    }

    public Boolean getPartnersContactOptIn() {
        return partnersContactOptIn;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }
}
