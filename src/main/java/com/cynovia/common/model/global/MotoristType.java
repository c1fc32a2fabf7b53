package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kind of motorist the user can say he is (user profiling). The id is the one the Robbins user
 * types refer to.
 */
@DatabaseTable
public class MotoristType {

    /**
     * Type value of the business (B2B) motorist types.
     */
    public static final String B2B_TYPE = "B2B";

    /**
     * Taken from the incoming data, compared with RobbinsUserType.getMotoristTypeId.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String name;

    @SerializedName("localized_name")
    @DatabaseField
    private String localizedName;

    @DatabaseField
    private String type;

    @SerializedName("sort_order")
    @DatabaseField
    private Integer sortOrder;

    /**
     * Whether the user has picked this type on screen.
     */
    @DatabaseField
    private boolean selected;

    /**
     * Link to the parent LocalConfig; fills LocalConfig.userTypeList.
     */
    @DatabaseField(foreign = true)
    private LocalConfig config;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getType() {
        return type;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
