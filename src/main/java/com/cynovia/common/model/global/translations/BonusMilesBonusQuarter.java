/*
 * Carries four label strings that Gson binds from snake_case JSON keys. The annotation value, not
 * the Java field name, must match the payload.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class BonusMilesBonusQuarter {

    @SerializedName("title_bonus_quarter")
    public String titleBonusQuarter;
    @SerializedName("label_fuel_type")
    public String labelFuelType;
    @SerializedName("label_fuel_liters")
    public String labelFuelLiters;
    @SerializedName("label_total")
    public String labelTotal;
}
