/*
 * Maps three shop screen texts onto public String fields through Gson, leaving any key missing
 * from the JSON null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolShellShop {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_last_update")
    public String textLastUpdate;

    @SerializedName("point_balance")
    public String pointBalance;
}
