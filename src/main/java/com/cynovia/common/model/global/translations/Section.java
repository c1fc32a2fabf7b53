package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding a Section label.
 */
public final class Section {
    /**
     * This is the only field, and it stays null until assigned, so a Section without a label
     * carries null.
     */
    @SerializedName("label")
    public String label;
}
