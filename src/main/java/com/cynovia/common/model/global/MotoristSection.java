/*
 * Describes a section whose id comes from the data rather than the database, stored as an ORMLite
 * row with a foreign GlobalConfig. getName prefers the localized name and falls back to the raw
 * name.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class MotoristSection {

    /**
     * Not generated, so setId must be called before the first save or the row has no key.
     */
    @DatabaseField(id = true)
    private Integer id;

    @SerializedName("localized_name")
    @DatabaseField
    private String localizedName;

    @DatabaseField
    private String name;

    /**
     * Has no DatabaseField, so it is not stored and is null on rows read back until setDescription
     * is called.
     */
    private String description;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private GlobalConfig globalConfig;

    public Integer getId() {
        return id;
    }

    public String getActualName() {
        return name;
    }

    /**
     * If localizedName is null and name is "a", this returns "a"; otherwise the localized text
     * wins.
     */
    public String getName() {
        return localizedName != null ? localizedName : name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

}
