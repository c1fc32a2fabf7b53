package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * "list_header" and "actionbar_subtitle" reappear in MigarageAddVehicle as separate fields, so
 * their values are not shared.
 */
public final class LubematchAddVehicle {
    @b(a = "actionbar_title")
    public String actionbarTitle;
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
    @b(a = "list_header")
    public String listHeader;
}
