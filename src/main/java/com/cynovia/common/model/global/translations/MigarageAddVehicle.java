/*
 * Holds nine text values that Gson reads from a JSON object by the keys in the @SerializedName
 * annotations; fields whose keys are missing stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehicle {
    @SerializedName("title_migarage_add_vehicle")
    public String titleMigarageAddVehicle;
    /**
     * search_field_hint recurs in other classes, but Gson binds it per class, from the JSON object
     * read into this type.
     */
    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("search_vrn")
    public String searchVrn;
    @SerializedName("search_text")
    public String searchText;
    @SerializedName("search_advance")
    public String searchAdvance;
    @SerializedName("search_recent")
    public String searchRecent;
    @SerializedName("no_internet")
    public String noInternet;
    @SerializedName("list_header")
    public String listHeader;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
}
