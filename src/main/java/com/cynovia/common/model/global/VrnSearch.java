/*
 * Holds one licence-plate search setup as it is parsed from JSON by Gson and stored as a row by
 * ORMLite, and exposes it only through getters.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class VrnSearch {

    @SerializedName(value = "helpscreen_enabled")
    @DatabaseField
    private Boolean helpScreenEnabled;

    @SerializedName(value = "helpscreen_image")
    @DatabaseField
    private String helpScreenImage;

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName(value = "licenseplate_image")
    @DatabaseField
    private String licensePlateImage;

    @SerializedName(value = "licenseplate_text_template")
    @DatabaseField
    private String licensePlateTextTemplate;

    @SerializedName(value = "type")
    @DatabaseField
    private String type;

    public Integer getId() {
        return id;
    }

    public String getLicensePlateImage() {
        return licensePlateImage;
    }

    public String getLicensePlateTextTemplate() {
        return licensePlateTextTemplate;
    }

    /**
     * A Boolean object, so it is null, not false, when the payload or the row has no value.
     */
    public Boolean getHelpScreenEnabled() {
        return helpScreenEnabled;
    }

    public String getHelpScreenImage() {
        return helpScreenImage;
    }

    public String getType() {
        return type;
    }

}
