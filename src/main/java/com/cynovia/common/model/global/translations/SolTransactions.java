package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolTransactions {

    /**
     * All fields are public Strings that default to null. The empty state has its own title and
     * text fields.
     */
    @b(a = "label_point_balance")
    public String labelPointBalance;

    @b(a = "value_points")
    public String valuePoints;

    @b(a = "top_title")
    public String topTitle;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "text_last_update")
    public String textLastUpdate;

    @b(a = "empty_text")
    public String emptyText;

    @b(a = "empty_title")
    public String emptyTitle;
}
