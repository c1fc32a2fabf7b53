/*
 * Holds one Gson-bound string, which is null when the payload lacks its key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class ClubsmartPremiumCatalog {

    @SerializedName("alert_button_ok")
    public String alertButtonOk;
}
