/*
 * Holds three strings Gson fills from the JSON keys named in the annotations, leaving any missing
 * one null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LubematchAddVehicle {
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("list_header")
    public String listHeader;
}
