package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Add-vehicle search text. Its annotation strings drop the "_text" suffix that LubematchSearch
 * uses, for example "search_vrn" versus "search_vrn_text".
 */
public final class MigarageAddVehicle {
    @b(a = "title_migarage_add_vehicle")
    public String titleMigarageAddVehicle;
    @b(a = "search_field_hint")
    public String searchFieldHint;
    @b(a = "search_vrn")
    public String searchVrn;
    @b(a = "search_text")
    public String searchText;
    @b(a = "search_advance")
    public String searchAdvance;
    @b(a = "search_recent")
    public String searchRecent;
    @b(a = "no_internet")
    public String noInternet;
    @b(a = "list_header")
    public String listHeader;
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
}
