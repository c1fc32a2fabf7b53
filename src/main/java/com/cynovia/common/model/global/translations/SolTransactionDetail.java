package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolTransactionDetail {

    /**
     * All fields are public Strings. valuePoints is text, not a number.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "subtitle_date")
    public String subtitleDate;

    @b(a = "subtitle_product")
    public String subtitleProduct;

    @b(a = "value_points")
    public String valuePoints;
}
