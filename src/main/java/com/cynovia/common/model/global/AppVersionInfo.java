/*
 * Read-only record of the latest version, the mandatory-update flag and the force-terms flag,
 * filled by Gson and stored by ORMLite.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AppVersionInfo {

    @SerializedName("latest_version") @DatabaseField private String latestVersion;
    /**
     * Boxed Boolean, so it is null when the key is absent from the JSON.
     */
    @SerializedName("mandatory_update") @DatabaseField private Boolean mandatoryUpdate;
    @SerializedName("force_terms") @DatabaseField private Boolean forceTerms;
    @DatabaseField(generatedId = true) private Integer id;

    public String getLatestVersion() {return latestVersion;}
    public Boolean getMandatoryUpdate() {return mandatoryUpdate;}
    public Boolean getForceTerms() {return forceTerms;}

}
