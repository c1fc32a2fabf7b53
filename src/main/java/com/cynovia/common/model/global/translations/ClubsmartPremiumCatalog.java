package com.cynovia.common.model.global.translations;

/**
 * Holds only the OK label for this catalog's alerts.
 */
public final class ClubsmartPremiumCatalog {

    @com.google.gson.a.b(a = "alert_button_ok")
    public String alertButtonOk;
}
