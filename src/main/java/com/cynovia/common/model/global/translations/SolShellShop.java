package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolShellShop {

    /**
     * All three fields are public Strings that stay null until assigned.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "text_last_update")
    public String textLastUpdate;

    @b(a = "point_balance")
    public String pointBalance;
}
