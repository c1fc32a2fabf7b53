/*
 * Stores an app version string and a mandatory-update flag as a row linked to a GlobalConfig.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AppVersion {

    /**
     * ORMLite generates this id on insert, so setId is only needed for existing rows.
     */
    @DatabaseField(generatedId = true) private Integer id;
    @SerializedName("app_version") @DatabaseField private String appVersion;
    /**
     * Held as a string, unlike AppVersionInfo, which parses the same JSON key as a Boolean.
     */
    @SerializedName("mandatory_update")@DatabaseField private String mandatoryUpdate;
    /**
     * Saving also creates the GlobalConfig row when it does not exist, and loading fills it in.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)private GlobalConfig globalConfig;

    public String getAppVersion() {return appVersion;}
    public void setAppVersion(String appversion) {this.appVersion = appversion;}
    public String getMandatoryUpdate() {return mandatoryUpdate;}
    public void setMandatoryUpdate(String mandatoryUpdate) {this.mandatoryUpdate = mandatoryUpdate;}
    public Integer getId() {return id;}
    public void setId(Integer id) {this.id = id;}

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }
}
